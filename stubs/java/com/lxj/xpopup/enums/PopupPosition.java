/* Stand-in for XPopup 2.x (com.lxj.xpopup): where an attached popup sits relative to its view. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /**
     * XPopup also has Left and Right.
     */
    Top, Bottom
}
