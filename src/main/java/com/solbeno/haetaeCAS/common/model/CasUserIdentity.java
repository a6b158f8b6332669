package com.solbeno.haetaeCAS.common.model;

import java.io.Serializable;

/**
 * The CAS server's answer to a service ticket verification; kept in the session once logged in.
 */
public class CasUserIdentity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * No setters: parseJson fills these by field name, so they must keep the server's JSON names.
	 */
	private boolean loginSucceed;
	private UserInfo userInfo;

	public boolean isLoginSucceed() {
		return loginSucceed;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
