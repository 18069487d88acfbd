/*
 * Single click callback that passes an int type code to the receiver.
 */
package com.taldelia.shihuatong.ui.listener;

public interface IunSubMessageViewClick {
    void onClickUnitButton(int type);
}
