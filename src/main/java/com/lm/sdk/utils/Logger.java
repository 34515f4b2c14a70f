/*
 * Writes debug-level logcat output only while the static flag WLSAPI.isShowLog is true; the flag
 * is checked on every call.
 */
package com.lm.sdk.utils;

import android.util.Log;

import com.lm.sdk.WLSAPI;

/**
 * SDK 日志，仅在 WLSAPI.setDebug(true) 后输出
 */
public class Logger {

    public static void show(String tag, String msg) {
        if (WLSAPI.isShowLog) {
            Log.d(tag, msg);
        }
    }
}
