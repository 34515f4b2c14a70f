/*
 * Treats null and zero length as empty; whitespace such as " " does not count as empty.
 */
package com.lm.library.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
