/*
 * Stand-in for the popup library com.lxj.xpopup, which no registry here serves: only the members
 * this app calls, each a real framework AlertDialog with a title, a text, an input field for
 * asInputConfirm, and confirm and cancel buttons that call the listeners.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Both builder methods return a plain BasePopupView, whereas the real library's asConfirm returns
 * a ConfirmPopupView and its asInputConfirm returns an InputConfirmPopupView.
 */
public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, confirmListener, null);
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener) {
            return new BasePopupView(context, title, content, false, confirmListener, null, cancelListener);
        }

        public BasePopupView asInputConfirm(CharSequence title, CharSequence content,
                                            OnInputConfirmListener inputConfirmListener) {
            return new BasePopupView(context, title, content, true, null, inputConfirmListener, null);
        }
    }
}
