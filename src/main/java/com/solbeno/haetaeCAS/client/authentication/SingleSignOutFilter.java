/*
 * Requests whose URI ends with /logoutrequest.logout are handed to one shared
 * SingleSignOutHandler, which invalidates the session recorded under the request's userId plus
 * sessionId. The chain is not called for these requests, so nothing further handles them. Every
 * other request goes down the chain unchanged. The handler is static, so every instance of this
 * filter and every caller of getSingleSignOutHandler share one set of recorded sessions.
 */
package com.solbeno.haetaeCAS.client.authentication;

import com.solbeno.haetaeCAS.client.session.SingleSignOutHandler;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Ends the session that the CAS server's call to <code>.../logoutrequest.logout?userId=...&sessionId=...</code>
 * names; every other request passes on. Map it before {@link AuthenticationFilter}.
 */
public class SingleSignOutFilter extends AbstractConfigurationFilter {

	private static final SingleSignOutHandler singleSignOutHandler = new SingleSignOutHandler();

	public static SingleSignOutHandler getSingleSignOutHandler() {
		return singleSignOutHandler;
	}

	public void init(FilterConfig filterConfig) throws ServletException {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		final HttpServletRequest httpRequest = (HttpServletRequest) request;
		// endsWith matches under any context path, such as /demo/logoutrequest.logout, and
		// getRequestURI leaves out the query string.
		if (httpRequest.getRequestURI().endsWith("/logoutrequest.logout")) {
			singleSignOutHandler.destroySession(httpRequest);
			return;
		}
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
