package com.solbeno.haetaeCAS.common.model;

import java.io.Serializable;

/**
 * The logged-in user, as the CAS server names it.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled from JSON by this name; renaming it breaks parsing.
	 */
	private String userUid;

	public String getUserUid() {
		return userUid;
	}
}
