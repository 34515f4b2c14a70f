/*
 * Converts between hex text, bytes and 8-bit characters.
 */
package com.lm.sdk.utils;

/**
 * 数据转换工具
 */
public class ConvertUtils {

    /**
     * 十六进制字符串转字节数组，大小写均可，例如 "4E09" 为 {0x4E, 0x09}
     */
    public static byte[] hexString2Bytes(String hex) {
        // An odd length drops the last character, so "ABC" gives {0xAB}; a non-hex pair throws
        // NumberFormatException.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // parseInt gives 0 to 255, and the cast wraps values above 127, so "FF" becomes -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 十六进制字符串转为以这些字节为编码的字符，例如 "3445" 为 "4E"
     */
    public static String convertHexToASC(String hex) {
        StringBuilder builder = new StringBuilder();
        for (byte b : hexString2Bytes(hex)) {
            // The mask turns negative bytes back into 0 to 255, so 0xE9 becomes char 0xE9 instead
            // of 0xFFE9.
            builder.append((char) (b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * 字符数组转字节数组，每个字符取其编码，例如 "4E" 为 {0x34, 0x45}
     */
    public static byte[] chars2Bytes(char[] chars) {
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }
}
