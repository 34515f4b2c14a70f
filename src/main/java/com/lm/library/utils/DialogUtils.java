/*
 * Builds a loading dialog with the given message but does not show it; the caller calls show.
 */
package com.lm.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lm.library.R;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 加载中对话框，文字显示在 R.id.tv_message 中
     */
    public static Dialog getLoadingDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        // The back key cannot close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        return dialog;
    }
}
