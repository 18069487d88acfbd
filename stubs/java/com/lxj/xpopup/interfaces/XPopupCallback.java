/* Stand-in for XPopup 2.x (com.lxj.xpopup): popup life-cycle callback. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    /** @return true when the back key was consumed and the popup stays. */
    boolean onBackPressed(BasePopupView popupView);

    /**
     * This stub never calls this; XPopup calls it when the soft keyboard opens or closes.
     */
    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);
}
