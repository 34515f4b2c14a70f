/*
 * Unit and byte helpers. The hex conversions pass straight to the sdk's ConvertUtils and CMDUtils.
 */
package com.lm.library.utils;

import android.content.Context;

import com.lm.sdk.utils.CMDUtils;

/**
 * 单位与数据转换工具
 */
public class ConvertUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest value: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 字节的高 4 位，例如 0xA5 为 0x0A
     */
    public static int getHigh4(byte b) {
        // The shift sign-extends a negative byte, so the mask is needed: 0xA5 shifts to 0xFFFFFFFA
        // before masking.
        return (b >> 4) & 0x0F;
    }

    /**
     * 字节的低 4 位，例如 0xA5 为 0x05
     */
    public static int getLow4(byte b) {
        return b & 0x0F;
    }

    /**
     * 十六进制字符串转字节数组，大小写均可
     */
    public static byte[] hexString2Bytes(String hex) {
        return com.lm.sdk.utils.ConvertUtils.hexString2Bytes(hex);
    }

    /**
     * 字节数组转大写十六进制字符串
     */
    public static String bytes2HexString(byte[] bytes) {
        return CMDUtils.toHexString(bytes);
    }

    /**
     * 三个字节（R、G、B）合成颜色值 0xRRGGBB
     */
    public static int threeBytesToInteger(byte[] bytes) {
        // Masking with 0xFF stops sign extension, so {0xFF, 0x80, 0x00} gives 0xFF8000 instead of
        // a negative value. The array needs at least three bytes, and any beyond the third are
        // ignored.
        return ((bytes[0] & 0xFF) << 16) | ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
    }
}
