/*
 * Lazily builds the shared two-step handler chain, a session check followed by ticket
 * verification. It uses double-checked locking on a string constant, so concurrent first requests
 * build the chain only once.
 */
package com.solbeno.haetaeCAS.client.handlers;

public class HandlerControl {
	private static Handler clientAuthenticationHandler;
	private static final String clientAuthenticationHandlerLock = "clientAuthenticationHandler";
	
	public static Handler getClientHaetaeCasHandlers(){
		if(clientAuthenticationHandler == null){
			synchronized(clientAuthenticationHandlerLock){
				if(clientAuthenticationHandler == null){
					ClientAuthenticationVerifyHandler clientAuthenticationVerifyHandler = new ClientAuthenticationVerifyHandler();
					CasServiceTicketVerifyHandler casServiceTicketVerifyHandler = new CasServiceTicketVerifyHandler();
					
				    clientAuthenticationVerifyHandler.setHandler(casServiceTicketVerifyHandler);
				    // The head of the chain is assigned only after its successor has been linked.
				    clientAuthenticationHandler = clientAuthenticationVerifyHandler;
				}				
			}
		}
		
		return clientAuthenticationHandler;
	}
}
