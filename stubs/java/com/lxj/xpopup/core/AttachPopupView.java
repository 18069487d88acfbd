/* Stand-in for XPopup 2.x (com.lxj.xpopup): popup placed below (or above) the Builder's atView. */
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
