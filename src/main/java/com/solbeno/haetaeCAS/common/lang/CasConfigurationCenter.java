/*
 * Process-wide holder for the CAS client's six URL and name settings. A single instance is created
 * lazily through getCasConfigurationCenter, filled in by setters and read by getters. Every
 * property stays null until its setter runs, and no value is checked or defaulted here. Callers
 * therefore need to set the values before reading them.
 */
package com.solbeno.haetaeCAS.common.lang;

public class CasConfigurationCenter {

    /**
     * Lazily created single instance; it stays null until the first getCasConfigurationCenter
     * call.
     */
    private static CasConfigurationCenter casConfigurationCenter = null;

    /**
     * Monitor held only while the instance is being created.
     */
    private static final String lock = "lock";

    /**
     * CAS-server登录URL
     */
    private String casServerLoginUrl;

    /**
     * CAS-Server票据信息验证URL
     */
    private String casServerTicketVerifyUrl;

    /**
     * CAS-Client服务名
     */
    private String casClientServiceName;

    /**
     * CAS-Client服务URL，即拦截的URL
     */
    private String casClientServiceUrl;

    /**
     * CAS注销URL
     */
    private String casServerLogoutUrl;

    /**
     * CAS client 注册到server
     */
    private String casServiceRegisterUrl;

    /**
     * Private, so getCasConfigurationCenter is the only way to get an instance.
     */
    private CasConfigurationCenter() {

    }

    public static CasConfigurationCenter getCasConfigurationCenter() {
        // The first, unlocked check avoids locking once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (casConfigurationCenter == null) {
            synchronized (lock) {
                if (casConfigurationCenter == null) {
                    casConfigurationCenter = new CasConfigurationCenter();
                }
            }
        }
        return casConfigurationCenter;
    }

    public String getCasServerLoginUrl() {
        return casServerLoginUrl;
    }

    /**
     * Setters overwrite the value without checks, and any caller holding the shared instance sees
     * the change.
     */
    public void setCasServerLoginUrl(String casServerLoginUrl) {
        this.casServerLoginUrl = casServerLoginUrl;
    }

    public String getCasClientServiceName() {
        return casClientServiceName;
    }

    public void setCasClientServiceName(String casClientServiceName) {
        this.casClientServiceName = casClientServiceName;
    }

    public String getCasClientServiceUrl() {
        return casClientServiceUrl;
    }

    public void setCasClientServiceUrl(String casClientServiceUrl) {
        this.casClientServiceUrl = casClientServiceUrl;
    }

    public String getCasServerTicketVerifyUrl() {
        return casServerTicketVerifyUrl;
    }

    public void setCasServerTicketVerifyUrl(String casServerTicketVerifyUrl) {
        this.casServerTicketVerifyUrl = casServerTicketVerifyUrl;
    }

    public String getCasServerLogoutUrl() {
        return casServerLogoutUrl;
    }

    public void setCasServerLogoutUrl(String casServerLogoutUrl) {
        this.casServerLogoutUrl = casServerLogoutUrl;
    }

    public String getCasServiceRegisterUrl() {
        return casServiceRegisterUrl;
    }

    public void setCasServiceRegisterUrl(String casServiceRegisterUrl) {
        this.casServiceRegisterUrl = casServiceRegisterUrl;
    }
}
