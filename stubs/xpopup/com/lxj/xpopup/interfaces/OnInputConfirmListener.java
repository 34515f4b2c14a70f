/* Stand-in for the popup library's input listener (see com.lxj.xpopup.XPopup). */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
