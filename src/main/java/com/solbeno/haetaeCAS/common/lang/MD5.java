package com.solbeno.haetaeCAS.common.lang;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 摘要工具类。
 */
public class MD5 {

	/**
	 * @return the MD5 of the UTF-8 bytes of <code>origin</code>, as lower-case hex
	 */
	public static String MD5Encode(String origin) {
		// Always 32 lower-case hex characters, whatever the input length.
		return DigestUtils.md5Hex(origin);
	}
}
