/*
 * Copies the CAS client settings into the shared CasConfigurationCenter singleton once, when the
 * filter starts, and passes every request on unchanged. The ticket-verification handler later
 * reads these settings from the singleton, so this init must run before any request reaches those
 * handlers.
 */
package com.solbeno.haetaeCAS.client.authentication;

import com.solbeno.haetaeCAS.common.contants.HaetaeCasContants;
import com.solbeno.haetaeCAS.common.lang.CasConfigurationCenter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class CasConfigurationFilter extends AbstractConfigurationFilter {

	public void init(FilterConfig filterConfig) throws ServletException {
	    CasConfigurationCenter casConfigurationCenter = CasConfigurationCenter.getCasConfigurationCenter();
	    
        // Each setting is looked up by its constant name, first in the filter's init parameters
        // and then in the context's. No default is given, so an absent or blank parameter stores
        // null.
        casConfigurationCenter.setCasServerLoginUrl(getConfigFromInitParams(filterConfig, HaetaeCasContants.CONST_CAS_PARAM_SERVER_LOGIN_URL));
        casConfigurationCenter.setCasClientServiceName(getConfigFromInitParams(filterConfig, HaetaeCasContants.CONST_CAS_PARAM_CLIENT_SERVICE_NAME));
        casConfigurationCenter.setCasClientServiceUrl(getConfigFromInitParams(filterConfig, HaetaeCasContants.CONST_CAS_PARAM_CLIENT_SERVICE_URL));
        casConfigurationCenter.setCasServerTicketVerifyUrl(getConfigFromInitParams(filterConfig, HaetaeCasContants.CONST_CAS_PARAM_SERVER_SERVICE_TICKET_VERIFY_URL));
        casConfigurationCenter.setCasServiceRegisterUrl(getConfigFromInitParams(filterConfig, HaetaeCasContants.CONST_CAS_PARAM_SERVER_SERVICE_REGISTER_URL));
        casConfigurationCenter.setCasServerLogoutUrl(getConfigFromInitParams(filterConfig, HaetaeCasContants.CONST_CAS_PARAM_SERVER_LOGOUT_URL));
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
	    // No per-request work is done here; the filter exists for the side effect of init.
	    chain.doFilter(request, response);
	}

	public void destroy() {
	}

	
}
