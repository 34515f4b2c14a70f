/*
 * Shows short toasts using the application context kept by init, so no activity is held and
 * callers need not pass one.
 */
package com.lm.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具，使用前由 Application 调用 init
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
