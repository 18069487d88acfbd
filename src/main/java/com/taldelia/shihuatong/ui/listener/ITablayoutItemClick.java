/*
 * Tab click callback that receives the whole tab data list and the clicked index.
 */
package com.taldelia.shihuatong.ui.listener;

import java.util.List;

public interface ITablayoutItemClick {
    void onTablayoutItemClick(List<ITabLayoutData> mTabLayoutData, int postion);
}
