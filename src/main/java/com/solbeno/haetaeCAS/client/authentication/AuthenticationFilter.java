/*
 * Guards each HTTP request. Paths that match the configured exempt patterns pass straight through.
 * All other paths go through the shared handler chain from HandlerControl, whose result decides
 * whether the request continues down the filter chain. Any exception from a handler is logged and
 * rethrown as an IOException.
 */
package com.solbeno.haetaeCAS.client.authentication;

import com.solbeno.haetaeCAS.client.handlers.HandlerControl;
import com.solbeno.haetaeCAS.client.handlers.HandlerResult;
import com.solbeno.haetaeCAS.common.lang.CFGCofigurator;
import com.solbeno.haetaeCAS.common.lang.RegularExpressionUtil;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticationFilter extends AbstractConfigurationFilter {

	private static final Logger logger = LoggerFactory.getLogger(AuthenticationFilter.class);


	public void init(FilterConfig filterConfig) throws ServletException {

	}

	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain)
			throws IOException, ServletException {
		final HttpServletRequest request = (HttpServletRequest) servletRequest;
		final HttpServletResponse response = (HttpServletResponse) servletResponse;

		final String[] exemptLoginUrls = CFGCofigurator.exemptLoginUrls;
		boolean exemptLogin = false;
		// When no patterns are configured, no request is exempt.
		if(exemptLoginUrls != null){
			// Patterns are matched against the URI with its first segment removed.
			exemptLogin = RegularExpressionUtil.match(convertRequestURIToPath(request.getRequestURI()), exemptLoginUrls);
		}
		
		if (exemptLogin) {
            chain.doFilter(request, response);
            return;
        }


		HandlerResult handlerResult = null;
        try {
            handlerResult = HandlerControl.getClientHaetaeCasHandlers().handle(request, response);
        } catch (Exception e) {
            logger.error("", e);
            throw new IOException(e);
        }
        
        // For a null result or one flagged bizInterrupt, the chain is not called, so the response
        // is whatever the handlers wrote, such as the CAS login redirect.
        if (handlerResult != null && !handlerResult.isBizInterrupt()) {
        	chain.doFilter(request, response);
        	return;
        }
	}

	public void destroy() {

	}

	/**
	 * Drops the first path segment, so "/app/admin/list" gives "/admin/list". A URI with a single
	 * segment, such as "/app", gives null.
	 */
	private String convertRequestURIToPath(final String requestURI) {
		if (requestURI == null) {
			return null;
		}
		final String uriString = requestURI.substring(1);
		if (uriString.indexOf("/") > -1) {
			return uriString.substring(uriString.indexOf("/"));
		}
		return null;
	}
}
