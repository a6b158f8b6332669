/*
 * Shared string constants: keys the CAS code uses to store and look up values, filter
 * init-parameter names, form field names, fixed host values, and the default SMS endpoint that
 * SmsUtil falls back to when the smsInterfaceUrl system property is unset.
 */
package com.solbeno.haetaeCAS.common.contants;

public class HaetaeCasContants {
	
	public static final String CONST_CAS_IDENTITY = "const_cas_identity";
	public static final String CONST_CAS_SERVICE_TICKET = "const_cas_service_ticket";
	
	// filter init param
    public static final String CONST_CAS_PARAM_CLIENT_SERVICE_NAME = "casClientServiceName";
    /**
     * Only the string values have to match the configuration, so changing a value breaks existing
     * deployments even if the field name stays the same.
     */
    public static final String CONST_CAS_PARAM_CLIENT_SERVICE_URL = "casClientServiceUrl";
    public static final String CONST_CAS_PARAM_SERVER_LOGIN_URL = "casServerLoginUrl";
    public static final String CONST_CAS_PARAM_SERVER_LOGOUT_URL = "casServerLogoutUrl";
    public static final String CONST_CAS_PARAM_SERVER_SERVICE_TICKET_VERIFY_URL = "casServerTicketVerifyUrl";
    public static final String CONST_CAS_PARAM_SERVER_SERVICE_REGISTER_URL = "casServiceRegisterUrl";

    /**
     * Server-side counterpart of CONST_CAS_IDENTITY; the two keys differ, so client and server
     * entries cannot overwrite each other.
     */
    public static final String CONST_CAS_SERVER_IDENTITY = "const_cas_server_identity";
    // 客户端请求参数
    public static final String CONST_CAS_CLIENT_REQ_PARAM = "const_cas_client_req_param";

    // extract net Sms Check Code Radio
    public static final String CONST_CAS_SERVER_EXTRACTNET_IP_SMS_CHECKCODE_RADIO = "extractNetSmsCheckCodeRadio";
    
    /**
     * Field values are matched exactly as written, so forms and readers must use these same
     * strings.
     */
    public static final String CONST_CAS_USERUID = "usreUid";
    public static final String CONST_CAS_USERPWD = "usrePwd";

    //Test IP
    public static final String TEST_IP = "172.23.0.11";
    //BUSSINESS IP
    public static final String BUSSINESS_IP = "192.168.10.6";
    //W-LAN IP
    public static final String W_LAN_IP = "203.0.113.163";

    // 短信接口地址
    public static final String SMS_INTERFACE_URL = "http://192.168.9.11:8080/ReadPlatform_Smsmms/smsSendServlet";

}
