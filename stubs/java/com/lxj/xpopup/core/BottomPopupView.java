/* Stand-in for XPopup 2.x (com.lxj.xpopup): popup whose content sits at the bottom of the window. */
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
