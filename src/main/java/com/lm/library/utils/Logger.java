/*
 * Writes to logcat at the given level, DEBUG by default. Unlike the sdk Logger it has no switch
 * and always logs.
 */
package com.lm.library.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    public static void show(String tag, String msg) {
        show(tag, msg, Log.DEBUG);
    }

    /**
     * @param level android.util.Log 的级别，例如 Log.ERROR (6)
     */
    public static void show(String tag, String msg, int level) {
        Log.println(level, tag, msg);
    }
}
