/* Stand-in for XPopup 2.x (com.lxj.xpopup): full-width popup below the atView that dims only the
 * part of the window under that view; touches above it pass through. */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
