/* Stand-in for XPopup 2.x (com.lxj.xpopup): cancel button of asConfirm(). */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
