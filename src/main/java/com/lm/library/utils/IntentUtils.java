/*
 * Starts activities either at once or after a delay on the main thread. In the delayed case it
 * also finishes the current one.
 */
package com.lm.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * 页面跳转工具
 */
public class IntentUtils {

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * 延时 delay 毫秒后打开 cls 并关闭当前页面
     */
    public static void startActivityForDelayAndFinish(final Activity activity, final Class<?> cls, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task still runs if the page was closed in the meantime; this check
                // skips the launch and finish when it is already finishing.
                if (!activity.isFinishing()) {
                    startActivity(activity, cls);
                    finish(activity);
                }
            }
        }, delay);
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
