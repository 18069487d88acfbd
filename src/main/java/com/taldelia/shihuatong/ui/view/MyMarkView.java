/*
 * A marker shown above the highlighted point of the price chart, showing that item's formatted
 * date and raw value. It looks the item up in the given list by the entry's x, which must
 * therefore be a valid list index.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceCenterBean;

import java.util.Date;
import java.util.List;

public class MyMarkView extends MarkerView {

    private MPPointF offset;
    private final TextView timeText;
    private final TextView priceText;
    private final List<HomePriceCenterBean.ExponentList> exponentList;

    public MyMarkView(Context context, List<HomePriceCenterBean.ExponentList> exponentList) {
        super(context, R.layout.marker_view_product_detailed);
        // find your layout components
        timeText = (TextView) findViewById(R.id.tv_time);
        priceText = (TextView) findViewById(R.id.tv_price);
        this.exponentList = exponentList;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // show the date and value of the highlighted entry
        if (timeText != null && priceText != null) {
            // An x outside the list throws here; entries built by showPriceData use list indexes,
            // so each one has a matching item.
            String time = DateUtils.formatDate(new Date(exponentList.get((int) e.getX()).getDate()));
            timeText.setText(time);
            priceText.setText(exponentList.get((int) e.getX()).getValue());

        }

        // The superclass call comes after the text is set so that the marker is measured and laid
        // out with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset is computed once and then cached. With a measured width of 120 and height of
        // 60 it is (-60, -60), and it does not change later even if the text width does.
        if (offset == null) {
            // center the marker horizontally and place it above the point
            offset = new MPPointF(-(float) (getWidth() / 2), -getHeight());
        }
        return offset;
    }
}
