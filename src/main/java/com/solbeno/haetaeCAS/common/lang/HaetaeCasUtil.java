/*
 * Builds the CAS login-redirect and ticket-validation URLs, fetches a URL's body with an HTTP GET,
 * and turns JSON into model objects. Both URL builders go through appendParams, which URL-encodes
 * the parameters in UTF-8 and joins them to the base URL. A failed fetch (logged by HttpUtil) or a
 * failed parse both come back as null, so callers check for null rather than catching exceptions.
 */
package com.solbeno.haetaeCAS.common.lang;

import com.solbeno.haetaeCAS.common.contants.HaetaeCasContants;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.net.URL;
import java.util.Arrays;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CAS 客户端工具类。
 */
public class HaetaeCasUtil extends StringUtil {
	private static final Logger logger = LoggerFactory.getLogger(HaetaeCasUtil.class);

	/**
	 * @return <code>casServerLoginUrl?casClientServiceName=...&casClientServiceUrl=...</code>
	 */
	public static String constructRedirectUrl(String casServerLoginUrl, String serviceName, String serviceUrl) {
		return appendParams(casServerLoginUrl,
				new BasicNameValuePair(HaetaeCasContants.CONST_CAS_PARAM_CLIENT_SERVICE_NAME, serviceName),
				new BasicNameValuePair(HaetaeCasContants.CONST_CAS_PARAM_CLIENT_SERVICE_URL, serviceUrl));
	}

	/**
	 * @return <code>casServerTicketVerifyUrl?const_cas_service_ticket=...&casClientServiceName=...</code>
	 */
	public static String constructValidationUrl(String serviceTicket, String serviceName, String casServerTicketVerifyUrl) {
		return appendParams(casServerTicketVerifyUrl,
				new BasicNameValuePair(HaetaeCasContants.CONST_CAS_SERVICE_TICKET, serviceTicket),
				new BasicNameValuePair(HaetaeCasContants.CONST_CAS_PARAM_CLIENT_SERVICE_NAME, serviceName));
	}

	private static String appendParams(String url, BasicNameValuePair... params) {
		return url + (url.indexOf('?') > -1 ? "&" : "?") + URLEncodedUtils.format(Arrays.asList(params), "UTF-8");
	}

	/**
	 * @return the body of a GET of <code>url</code>, or null when it can't be had
	 */
	public static String getResponseFromServer(URL url, String encoding) {
		return HttpUtil.execute(new GetMethod(url.toString()), url.toString(), encoding);
	}

	/**
	 * @return <code>json</code> as a <code>clazz</code>, or null when it is blank or can't be parsed
	 */
	public static <T> T parseJson(String json, Class<T> clazz) {
		if (isBlank(json)) {
			logger.error("JSON为空，无法解析为{}", clazz.getName());
			return null;
		}
		// Text that is not JSON, such as an HTML error page, makes Gson throw JsonParseException;
		// catching it turns a bad answer into null.
		try {
			return new Gson().fromJson(json, clazz);
		} catch (JsonParseException e) {
			logger.error("JSON解析异常:" + json, e);
			return null;
		}
	}
}
