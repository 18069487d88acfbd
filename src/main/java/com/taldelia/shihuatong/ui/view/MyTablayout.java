/*
 * A TabLayout filled from a list of ITabLayoutData. setTabData removes all existing tabs, then
 * rebuilds them in scrollable mode with a single listener that passes the whole list and the
 * selected position to the click callback.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.ui.listener.ITabLayoutData;
import com.taldelia.shihuatong.ui.listener.ITablayoutItemClick;

import java.util.List;

public class MyTablayout extends TabLayout {

    private ITablayoutItemClick itemClickListener;
    private List<ITabLayoutData> tabData;

    public MyTablayout(Context context) {
        this(context, null);
    }

    public MyTablayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void setupTabs(List<ITabLayoutData> tabData, ITablayoutItemClick itemClickListener) {
        this.tabData = tabData;
        this.itemClickListener = itemClickListener;
        setTabMode(MODE_SCROLLABLE);
        // Clearing first stops a new listener from piling up on each rebuild, but it also removes
        // any listener added from outside.
        clearOnTabSelectedListeners();
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (MyTablayout.this.itemClickListener != null) {
                    MyTablayout.this.itemClickListener.onTablayoutItemClick(MyTablayout.this.tabData, tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
        for (int i = 0; i < this.tabData.size(); i++) {
            if (i == 0) {
                // The listener is already attached, so selecting the first tab here fires the
                // callback with position 0 on every rebuild. An empty list adds no tabs and fires
                // nothing.
                addTab(newTab().setText(this.tabData.get(i).getTablayoutName()), true);
            } else {
                addTab(newTab().setText(this.tabData.get(i).getTablayoutName()));
            }
        }
    }


    public void setTabData(List<ITabLayoutData> tabData, ITablayoutItemClick itemClickListener) {
        removeAllTabs();
        setupTabs(tabData, itemClickListener);
    }
}
