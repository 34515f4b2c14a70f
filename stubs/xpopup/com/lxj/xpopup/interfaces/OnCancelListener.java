/* Stand-in for the popup library's cancel listener (see com.lxj.xpopup.XPopup). */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
