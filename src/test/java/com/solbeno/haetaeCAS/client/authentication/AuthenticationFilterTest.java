/*
 * Runs requests through SingleSignOutFilter and then AuthenticationFilter, pointed at the local
 * CAS server that StandIn starts, and checks whether each request reached the app's chain.
 * configure runs before each test. It resets the shared CAS settings and clears the static
 * exempt-URL list, because that state is static and would otherwise carry from one test into the
 * next. The helpers get a real ticket by logging in at the server, then log a session in with it,
 * so the logout tests work on sessions that were actually recorded.
 */
package com.solbeno.haetaeCAS.client.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbeno.haetaeCAS.StandIn;
import com.solbeno.haetaeCAS.common.lang.CFGCofigurator;
import com.solbeno.haetaeCAS.common.lang.HaetaeCasUtil;
import com.solbeno.haetaeCAS.common.model.CasUserIdentity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

/**
 * The filters as the example web app joins them, against the CAS server stand-in.
 */
public class AuthenticationFilterTest {
	private static final String SERVICE_URL = "http://localhost/demo/index.html";
	private String casUrl;
	private String loginRedirect;

	@Before
	public void configure() throws Exception {
		// StandIn starts the server once per JVM, and later calls return the same URL.
		casUrl = StandIn.url() + "/cas";
		MockServletContext context = new MockServletContext();
		context.addInitParameter("casServerLoginUrl", casUrl + "/login");
		context.addInitParameter("casServerTicketVerifyUrl", casUrl + "/verify");
		context.addInitParameter("casServiceRegisterUrl", casUrl + "/register");
		MockFilterConfig config = new MockFilterConfig(context);
		config.addInitParameter("casClientServiceName", "demo");
		config.addInitParameter("casClientServiceUrl", SERVICE_URL);
		// init fills the shared CasConfigurationCenter, and the redirect expected below is built
		// from these values.
		new CasConfigurationFilter().init(config);
		CFGCofigurator.exemptLoginUrls = null;
		// The service URL is form-encoded here, with : as %3A and / as %2F, matching appendParams.
		loginRedirect = casUrl + "/login?casClientServiceName=demo&casClientServiceUrl=http%3A%2F%2Flocalhost%2Fdemo%2Findex.html";
	}

	@Test
	public void exemptPathInsideTheContextPassesWithNoLogin() throws Exception {
		// The request's context path is left empty, yet this pattern lets /demo/public/index.html
		// through, while /demo/index.html is held back for login.
		CFGCofigurator.exemptLoginUrls = new String[] { "^/public/.*$" };
		assertNotNull(filter(new MockHttpServletRequest("GET", "/demo/public/index.html"), new MockHttpServletResponse()).getRequest());
		assertNull(filter(new MockHttpServletRequest("GET", "/demo/index.html"), new MockHttpServletResponse()).getRequest());
	}

	@Test
	public void requestWithNoLoginAndNoTicketIsRedirectedToTheLogin() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertNull(filter(new MockHttpServletRequest("GET", "/demo/index.html"), response).getRequest());
		assertEquals(loginRedirect, response.getRedirectedUrl());
	}

	@Test
	public void loggedInSessionGoesStraightThrough() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/demo/index.html");
		// Any CasUserIdentity under const_cas_identity counts as logged in, even a default one
		// whose loginSucceed is false.
		request.getSession().setAttribute("const_cas_identity", new CasUserIdentity());
		assertNotNull(filter(request, new MockHttpServletResponse()).getRequest());
	}

	@Test
	public void ticketFromTheCasServerLogsTheSessionInOnceAndRegistersIt() throws Exception {
		String ticket = ticketFor("alice");
		MockHttpSession session = login(ticket);
		assertEquals("alice", ((CasUserIdentity) session.getAttribute("const_cas_identity")).getUserInfo().getUserUid());
		// The server's logout reply lists each logout call it made, so this proves the login
		// registered alice's session with the service's logout path; whether that call got through
		// is not checked.
		String logout = HaetaeCasUtil.getResponseFromServer(new URL(casUrl + "/logout?usreUid=alice"), "UTF-8");
		assertTrue(logout, logout.contains("/demo/logoutrequest.logout?userId=alice&sessionId=" + session.getId()));

		// Reusing the ticket fails because the server removes a ticket when it first verifies it.
		// The filter therefore redirects to login and stores no identity in the new session.
		MockHttpServletRequest again = new MockHttpServletRequest("GET", "/demo/index.html");
		again.addParameter("const_cas_service_ticket", ticket);
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertNull(filter(again, response).getRequest());
		assertEquals(loginRedirect, response.getRedirectedUrl());
		assertNull(again.getSession().getAttribute("const_cas_identity"));
	}

	@Test
	public void logoutCallEndsExactlyTheRecordedSession() throws Exception {
		MockHttpSession bobs = login(ticketFor("bob"));
		MockHttpSession carols = login(ticketFor("carol"));
		// No context path is set; SingleSignOutFilter only looks at how the URI ends.
		MockHttpServletRequest logout = new MockHttpServletRequest("GET", "/demo/logoutrequest.logout");
		logout.addParameter("userId", "bob");
		logout.addParameter("sessionId", bobs.getId());
		// The logout call stops in SingleSignOutFilter, so the app's chain never sees it.
		assertNull(filter(logout, new MockHttpServletResponse()).getRequest());
		// Only the session recorded under bob plus his session id is invalidated; carol's stays
		// valid.
		assertTrue(bobs.isInvalid());
		assertFalse(carols.isInvalid());
	}

	/** Runs the request through SingleSignOutFilter and AuthenticationFilter; the chain returned is the app's. */
	private MockFilterChain filter(MockHttpServletRequest request, MockHttpServletResponse response) throws Exception {
		// The app's chain records a request only if both filters pass it on, so a null
		// getRequest() means one of them stopped it.
		final MockFilterChain app = new MockFilterChain();
		// A fresh AuthenticationFilter is never initialised, so these tests rely on the shared
		// settings from configure.
		new SingleSignOutFilter().doFilter(request, response,
				(req, res) -> new AuthenticationFilter().doFilter(req, res, app));
		return app;
	}

	/** Logs in at the stand-in and returns the ticket of its redirect to the service. */
	private String ticketFor(String user) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(casUrl + "/login?usreUid=" + user
				+ "&usrePwd=secret&casClientServiceName=demo&casClientServiceUrl=" + SERVICE_URL).openConnection();
		// Redirects are not followed, so the Location header that carries the ticket can be read.
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		String location = connection.getHeaderField("Location");
		// Everything after const_cas_service_ticket= is taken as the ticket, which works because
		// the server appends it as the last parameter.
		return location.substring(location.indexOf("const_cas_service_ticket=") + "const_cas_service_ticket=".length());
	}

	/** Runs a request with <code>ticket</code> through the filters and returns its logged-in session. */
	private MockHttpSession login(String ticket) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/demo/index.html");
		// The ticket test expects the registered logout call under /demo, so this request carries
		// that context path.
		request.setContextPath("/demo");
		request.addParameter("const_cas_service_ticket", ticket);
		// A request that passes means the ticket was verified and the session now holds the
		// identity.
		assertNotNull(filter(request, new MockHttpServletResponse()).getRequest());
		return (MockHttpSession) request.getSession();
	}
}
