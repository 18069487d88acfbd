/* Stand-in for KChartView (embedded kchartlib copy, com.taldelia.baselib.kchartlib): serves IKLine entries to the chart. */
package com.taldelia.baselib.kchartlib.chart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class BaseKChartAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    /** The IKLine at position. */
    public abstract Object getItem(int position);

    public abstract String getDate(int position);

    /** Redraws the charts showing this adapter. */
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
