/* Stand-in for the popup library's confirm listener (see com.lxj.xpopup.XPopup). */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
