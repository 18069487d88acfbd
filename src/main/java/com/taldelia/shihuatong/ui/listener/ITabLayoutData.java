/*
 * Supplies a string id and a display name for one tab entry.
 */
package com.taldelia.shihuatong.ui.listener;

public interface ITabLayoutData {
    String getTablayoutId();

    String getTablayoutName();
}
