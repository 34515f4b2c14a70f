/*
 * Reads the installed app's version name from its own package info. If the package manager reports
 * the name as not found, an empty string is returned instead of propagating the checked exception.
 */
package com.lm.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class ToolsUtils {

    /**
     * 当前安装包的版本名
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
