/*
 * Single no-argument callback, fired to signal a tab layout change.
 */
package com.taldelia.shihuatong.ui.listener;

public interface ITabLayoutChange {

    void onTabLayoutChange();
}
