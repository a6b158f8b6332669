/*
 * Resolves a named setting for servlet filters from the filter's own init parameters, then from
 * the servlet context's init parameters, and finally from a default supplied by the caller.
 */
package com.solbeno.haetaeCAS.client.authentication;

import com.solbeno.haetaeCAS.common.lang.HaetaeCasUtil;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;

public abstract class AbstractConfigurationFilter implements Filter {

	/**
	 * Returns null when neither source has a non-blank value.
	 */
	protected final String getConfigFromInitParams(final FilterConfig filterConfig, final String configName) {
		return getConfigFromInitParams(filterConfig, configName, null);
	}
	
	protected final String getConfigFromInitParams(final FilterConfig filterConfig, final String configName, 
			final String defaultValue){
		String result = filterConfig.getInitParameter(configName);
		if (HaetaeCasUtil.isNotBlank(result)) return result;
		
		result = filterConfig.getServletContext().getInitParameter(configName);
		if (HaetaeCasUtil.isNotBlank(result)) return result;

		return defaultValue;
	}
}
