package com.solbeno.haetaeCAS.common.lang;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具类：isBlank、chomp 等由 commons-lang3 的 StringUtils 提供。
 */
public class StringUtil extends StringUtils {
}
