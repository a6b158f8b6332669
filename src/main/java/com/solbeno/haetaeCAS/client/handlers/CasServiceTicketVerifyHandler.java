/*
 * Checks the service ticket from the request with the CAS server and, on success, logs the user
 * into the local session. A missing ticket, or a failed or unparsed check, redirects to the CAS
 * login and sets both interrupt flags. On success it registers the user, the session and the local
 * logout URL with the server, and then stores the identity in the session.
 */
package com.solbeno.haetaeCAS.client.handlers;

import com.solbeno.haetaeCAS.client.authentication.SingleSignOutFilter;
import com.solbeno.haetaeCAS.common.contants.HaetaeCasContants;
import com.solbeno.haetaeCAS.common.lang.CasConfigurationCenter;
import com.solbeno.haetaeCAS.common.lang.HaetaeCasUtil;
import com.solbeno.haetaeCAS.common.model.CasUserIdentity;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CasServiceTicketVerifyHandler extends AbstractHandler {
    private static final Logger logger = LoggerFactory.getLogger(CasServiceTicketVerifyHandler.class);

    @Override
    protected HandlerResult doHandle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        HandlerResult result = new HandlerResult();
        CasConfigurationCenter casConfigCenter = CasConfigurationCenter.getCasConfigurationCenter();
        
        String serviceTicket = request.getParameter(HaetaeCasContants.CONST_CAS_SERVICE_TICKET);
        // With no ticket there is nothing to check, so the browser is sent to the login URL built
        // from the configured login URL, service name and service URL.
        if (HaetaeCasUtil.isBlank(serviceTicket)) {
            String urlToRedirectTo = HaetaeCasUtil.constructRedirectUrl(casConfigCenter.getCasServerLoginUrl(), 
                    casConfigCenter.getCasClientServiceName(), casConfigCenter.getCasClientServiceUrl());
            response.sendRedirect(urlToRedirectTo);
            
            result.setCasInterrupt(true);
            result.setBizInterrupt(true);
            logger.error("CAS ST不存在，跳转CAS SERVER 登录页");
            return result;
        }

        String ticketValidationUrl = HaetaeCasUtil.constructValidationUrl(serviceTicket,
                casConfigCenter.getCasClientServiceName(), casConfigCenter.getCasServerTicketVerifyUrl());
        String serverRsp = HaetaeCasUtil.getResponseFromServer(new URL(ticketValidationUrl), "UTF-8");
        
        CasUserIdentity userIdentity = HaetaeCasUtil.parseJson(serverRsp, CasUserIdentity.class);
        
        // A null identity or a false login flag gets the same login redirect as a missing ticket.
        if (userIdentity == null || userIdentity.isLoginSucceed() == false) {
            result.setCasInterrupt(true);
            result.setBizInterrupt(true);
            logger.error("ST解析异常或者登录不成功，跳转CAS登录页 st="+serviceTicket);
            String urlToRedirectTo = HaetaeCasUtil.constructRedirectUrl(
                    casConfigCenter.getCasServerLoginUrl(), 
                    casConfigCenter.getCasClientServiceName(), 
                    casConfigCenter.getCasClientServiceUrl());
            response.sendRedirect(urlToRedirectTo);
            return result;
        }
        
	    String userId = userIdentity.getUserInfo().getUserUid();
	    String sessionId = request.getSession().getId();
	    final StringBuilder originalUrl = new StringBuilder()
	            .append(request.getScheme()).append("://")
	            .append(request.getServerName()).append(":")
	            .append(request.getServerPort())
	            .append(request.getContextPath()).append("/logoutrequest.logout");
	    String url = casConfigCenter.getCasServiceRegisterUrl();
	    List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("originalUrl", originalUrl.toString()));
        
        // The result of the registration is not checked, and errors are only logged, so the login
        // still goes ahead.
        doGetWithEncoding(url, params);
        
        request.getSession().setAttribute(HaetaeCasContants.CONST_CAS_IDENTITY, userIdentity);
        
        // The key joins the user id and the session id, so "u1" and "ABC" give "u1ABC".
        SingleSignOutFilter.getSingleSignOutHandler().recordSessionByToken(request, userId+sessionId);
        logger.error("登录成功");

	    // Both flags stay false, so the authentication filter passes the request on.
	    return result;
    }
    
    /**
     * Sends a GET with the parameters form-encoded in UTF-8 into the query string, so a value "a
     * b" becomes "a+b". Exceptions are logged and not rethrown, and the connection is released in
     * every case.
     */
    public static void doGetWithEncoding(String url, List<BasicNameValuePair> params) {
        logger.debug("doGet method start, url="+url);
        HttpClient httpClient = new HttpClient();
        String param = URLEncodedUtils.format(params, "utf-8");
        HttpMethod getMethod = new GetMethod(url+"?"+param);
        getMethod.addRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

        try {
            httpClient.executeMethod(getMethod);
        } catch (Exception e) {
            logger.error("doGet方法请求url:" + url + " 出错:" + e);
        } finally {
            getMethod.releaseConnection();
        }
    }

}
