/*
 * Checks that CasConfigurationFilter.init takes each CAS setting from the filter's init
 * parameters, or from the servlet context's when the filter lacks it. It also checks that the
 * settings are published on the CasConfigurationCenter singleton and that the filter passes
 * requests on untouched.
 */
package com.solbeno.haetaeCAS.client.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solbeno.haetaeCAS.common.lang.CasConfigurationCenter;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class CasConfigurationFilterTest {

	@Test
	public void readsTheSettingsFromTheFilterElseTheContextAndPassesEveryRequestOn() throws Exception {
		MockServletContext context = new MockServletContext();
		context.addInitParameter("casServerLoginUrl", "http://cas/login");
		// casClientServiceName is set in both places with different values, so the expected demo
		// shows that filter parameters win over context ones.
		context.addInitParameter("casClientServiceName", "from-context");
		context.addInitParameter("casServerTicketVerifyUrl", "http://cas/verify");
		context.addInitParameter("casServiceRegisterUrl", "http://cas/register");
		context.addInitParameter("casServerLogoutUrl", "http://cas/logout");
		MockFilterConfig config = new MockFilterConfig(context);
		config.addInitParameter("casClientServiceName", "demo");
		config.addInitParameter("casClientServiceUrl", "http://app/demo/");
		CasConfigurationFilter filter = new CasConfigurationFilter();
		filter.init(config);

		// The center is a process-wide singleton, so the values checked here outlast the test.
		CasConfigurationCenter center = CasConfigurationCenter.getCasConfigurationCenter();
		assertEquals("http://cas/login", center.getCasServerLoginUrl());
		assertEquals("demo", center.getCasClientServiceName());
		assertEquals("http://app/demo/", center.getCasClientServiceUrl());
		assertEquals("http://cas/verify", center.getCasServerTicketVerifyUrl());
		assertEquals("http://cas/register", center.getCasServiceRegisterUrl());
		assertEquals("http://cas/logout", center.getCasServerLogoutUrl());

		MockFilterChain chain = new MockFilterChain();
		// A chain that passes the request records it; a filter that stopped it would leave
		// getRequest() null.
		filter.doFilter(new MockHttpServletRequest(), new MockHttpServletResponse(), chain);
		assertNotNull(chain.getRequest());
	}
}
