/*
 * Stand-in for com.lxj.xpopup.core.BasePopupView (see XPopup): a framework AlertDialog. A null
 * listener only closes the dialog.
 */
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Builds one framework AlertDialog in the constructor and keeps it: OK calls the confirm listener
 * and then the input listener with the single-line field's text, Cancel calls the cancel listener,
 * and show, isShow and dismiss act on that same dialog.
 */
public class BasePopupView {
    private final AlertDialog dialog;

    public BasePopupView(Context context, CharSequence title, CharSequence content, boolean withInput,
                         final OnConfirmListener confirmListener, final OnInputConfirmListener inputConfirmListener,
                         final OnCancelListener cancelListener) {
        final EditText input = withInput ? new EditText(context) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                        if (inputConfirmListener != null) {
                            inputConfirmListener.onConfirm(input.getText().toString());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                });
        if (input != null) {
            input.setId(android.R.id.edit);
            input.setSingleLine();
            builder.setView(input);
        }
        dialog = builder.create();
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
