package com.solbeno.haetaeCAS.common.model;

/**
 * The SMS interface's answer: success, or the reason it refused.
 */
public class SmsResult {
	private boolean success;
	/**
	 * Filled from JSON by field name, so keep the interface's names.
	 */
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
