/*
 * Wraps a private SharedPreferences file named after the package. preferences stays null until
 * init, so any get or put before it throws.
 */
package com.lm.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的键值存储，使用前由 Application 调用 init
 */
public class PreferencesUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 没有保存过的键返回 ""
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }
}
