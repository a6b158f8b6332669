package com.solbeno.haetaeCAS.client.authentication;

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
	    
        casConfigurationCenter.setCasServerLoginUrl(getConfigFromInitParams(filterConfig, "casServerLoginUrl"));
        casConfigurationCenter.setCasClientServiceName(getConfigFromInitParams(filterConfig, "casClientServiceName"));
        casConfigurationCenter.setCasClientServiceUrl(getConfigFromInitParams(filterConfig, "casClientServiceUrl"));
        casConfigurationCenter.setCasServerTicketVerifyUrl(getConfigFromInitParams(filterConfig, "casServerTicketVerifyUrl"));
        casConfigurationCenter.setCasServiceRegisterUrl(getConfigFromInitParams(filterConfig, "casServiceRegisterUrl"));
        casConfigurationCenter.setCasServerLogoutUrl(getConfigFromInitParams(filterConfig, "casServerLogoutUrl"));
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
	    chain.doFilter(request, response);
	}

	public void destroy() {
	}

	
}
