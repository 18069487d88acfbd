/* Stand-in for KChartView (embedded kchartlib copy, com.taldelia.baselib.kchartlib): the K-line chart with its loading state. */
package com.taldelia.baselib.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;

public class KChartView extends BaseKChartView {

    public KChartView(Context context) {
        super(context);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a loading text until refreshComplete. */
    public void showLoading() {
        setLoading(true);
    }

    public void refreshComplete() {
        setLoading(false);
    }

    /** Back to the newest entries, with nothing selected. */
    public void resetView() {
        setScrollX(0);
        setIsLongPress(false);
    }
}
