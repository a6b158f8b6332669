/*
 * Sends an SMS through an HTTP form POST and parses the JSON reply, and generates six-digit
 * numeric check codes.
 */
package com.solbeno.haetaeCAS.common.lang;

import com.solbeno.haetaeCAS.common.contants.HaetaeCasContants;
import com.solbeno.haetaeCAS.common.model.SmsResult;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信工具类<br>
 */
public class SmsUtil {
    private static final Logger logger = LoggerFactory.getLogger(SmsUtil.class);

    public static SmsResult SendMessage(String phone, String message) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The token is an MD5 of a fixed prefix plus today's date as yyyy-MM-dd. It therefore
        // changes daily and follows the JVM's default time zone.
        paramsMap.put("token", MD5.MD5Encode("TOKEN_SALT_PLACEHOLDER"
            + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        paramsMap.put("telephone", phone);
        paramsMap.put("content", message);
        paramsMap.put("smsType", "0");
        paramsMap.put("appName", "单点登录系统");

        // The smsInterfaceUrl system property overrides the built-in endpoint.
        String url = System.getProperty("smsInterfaceUrl", HaetaeCasContants.SMS_INTERFACE_URL);
        String response = HttpUtil.doPost(url, "utf-8", paramsMap);
        response = StringUtil.chomp(response);
        logger.debug("调用短信接口{}，结果是{}", url, response);
        // The processed response body is parsed as JSON into an SmsResult.
        return HaetaeCasUtil.parseJson(response, SmsResult.class);
    }

    public static String genSmsCheckCode() {
        SecureRandom random = new SecureRandom();
        String code = "";
        // Each of the six digits is drawn from 0 to 9, so leading zeros are kept, as in "045913",
        // which gives one million possible codes.
        for (int i = 0; i < 6; i++) {
            code += random.nextInt(10);
        }
        return code;
    }
}
