/*
 * Holds two flags set by handlers: casInterrupt stops the handler chain, and bizInterrupt stops
 * the authentication filter from passing the request on. The no-argument constructor sets both to
 * false.
 */
package com.solbeno.haetaeCAS.client.handlers;

public class HandlerResult {

    private boolean casInterrupt = false;
    private boolean bizInterrupt = false;

    public HandlerResult() {
        this(false, false);
    }
    
    public HandlerResult(boolean casInterrupt, boolean bizInterrupt) {
        this.casInterrupt = casInterrupt;
        this.bizInterrupt = bizInterrupt;
    }

    public boolean isCasInterrupt() {
        return casInterrupt;
    }

    public void setCasInterrupt(boolean casInterrupt) {
        this.casInterrupt = casInterrupt;
    }

    public boolean isBizInterrupt() {
        return bizInterrupt;
    }

    public void setBizInterrupt(boolean bizInterrupt) {
        this.bizInterrupt = bizInterrupt;
    }

}
