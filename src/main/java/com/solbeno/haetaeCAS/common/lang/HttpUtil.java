package com.solbeno.haetaeCAS.common.lang;

import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP 工具类。
 */
public class HttpUtil {
	private static final Logger logger = LoggerFactory.getLogger(HttpUtil.class);

	/**
	 * POST <code>params</code> as a form to <code>url</code>.
	 * @return the answer's body, or null when it can't be had
	 */
	public static String doPost(String url, String charset, Map<String, String> params) {
		PostMethod postMethod = new PostMethod(url);
		// Sets the charset used to encode the form parameters.
		postMethod.getParams().setContentCharset(charset);
		for (Map.Entry<String, String> param : params.entrySet()) {
			postMethod.addParameter(param.getKey(), param.getValue());
		}
		return execute(postMethod, url, charset);
	}

	/**
	 * Execute <code>method</code> on <code>url</code> and read its answer's body in <code>charset</code>;
	 * null (logged) on failure.
	 */
	static String execute(HttpMethod method, String url, String charset) {
		try {
			// A new client for every call. The status code is not looked at, so the body of an
			// error page comes back like any other.
			new HttpClient().executeMethod(method);
			return new String(method.getResponseBody(), charset);
		} catch (Exception e) {
			logger.error("请求url:" + url + " 出错:" + e);
			return null;
		} finally {
			// Runs on success and failure alike, giving the connection back.
			method.releaseConnection();
		}
	}
}
