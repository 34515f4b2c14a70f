/*
 * Formats bytes as uppercase hex, two characters per byte.
 */
package com.lm.sdk.utils;

/**
 * 指令工具
 */
public class CMDUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转大写十六进制字符串，例如 {0x3C, 0x3E} 为 "3C3E"
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift keeps negative bytes in range: (byte) 0xA5 gives "A5"
            // instead of a negative array index.
            builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return builder.toString();
    }
}
