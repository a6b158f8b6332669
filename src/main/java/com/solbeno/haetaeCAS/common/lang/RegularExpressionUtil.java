/*
 * Checks a URL against a list of regular expressions and returns true on the first full match.
 */
package com.solbeno.haetaeCAS.common.lang;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <code>RegularExpression</code>注意：正则表达式要写成“j(3|1)” 而不是字符串“j(3|1)”
 * 就是不能含有引号(")
 */
public class RegularExpressionUtil {

    /**
     * 将url和正则表达式进行匹配，只要有一个可以进行匹配，就返回true
     * @param url 请求路径
     * @param strs 正则表达式数组
     * @return 是否匹配上
     */
    public static boolean match(String url, String[] strs) {
        boolean flag = false;

        // An empty array returns false.
        for (String str : strs) {
            Pattern pattern = Pattern.compile(str);
            Matcher matcher = pattern.matcher(url);

            // matches() requires the whole URL to match, so "/cas" does not match "/castle".
            if (matcher.matches()) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
