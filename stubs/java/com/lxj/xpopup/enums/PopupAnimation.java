/* Stand-in for XPopup 2.x (com.lxj.xpopup): show animations; here every one but NoAnimation fades in. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop, NoAnimation
}
