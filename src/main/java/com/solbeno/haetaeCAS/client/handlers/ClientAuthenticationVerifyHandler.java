/*
 * Lets users who are already logged in skip ticket checking. If the session holds a CAS identity,
 * it sets casInterrupt to stop the chain but leaves bizInterrupt false so the request proceeds.
 * Otherwise it returns both flags false, and the ticket handler runs next.
 */
package com.solbeno.haetaeCAS.client.handlers;

import com.solbeno.haetaeCAS.common.contants.HaetaeCasContants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientAuthenticationVerifyHandler extends AbstractHandler {
    private static final Logger logger = LoggerFactory.getLogger(ClientAuthenticationVerifyHandler.class);
    
	@Override
	protected HandlerResult doHandle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		HandlerResult result = new HandlerResult();
        Object identity = request.getSession().getAttribute(HaetaeCasContants.CONST_CAS_IDENTITY);
        
        if (identity != null) {
            result.setCasInterrupt(true);
            result.setBizInterrupt(false);
            logger.debug("用户先前已登录，只需进行ST验证");
            return result;
        }
        return result;
	}

}
