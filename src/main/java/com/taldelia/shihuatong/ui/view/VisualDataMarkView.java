/*
 * Chart marker popup that lists, for the highlighted point, a date and each quota's value and rise
 * or fall at that x position. The constructor copies the quota beans into its own list and binds
 * that list to the adapter. refreshContent writes the selected point's values into those same
 * beans and refreshes the list. getOffset places the popup centred above the point.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VisualDataVisualizeBean;
import com.taldelia.shihuatong.ui.adapter.VisualDataMarkerAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisualDataMarkView extends MarkerView {
    private final FontTextView dateView;
    private final RecyclerView recyclerView;
    private MPPointF offset;
    /**
     * Holds the same bean objects as the source list, so values set on them here change what the
     * adapter shows once it is notified.
     */
    private final List<VisualDataVisualizeBean.ListBean.QuotaListBean> quotaList = new ArrayList<>();
    private VisualDataMarkerAdapter adapter;

    public VisualDataMarkView(Context context, VisualDataVisualizeBean.ListBean listBean) {
        super(context, R.layout.marker_view_visual_data);
        quotaList.addAll(listBean.getQuotaList());
        dateView = findViewById(R.id.tv_date);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VisualDataMarkerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(quotaList);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (recyclerView != null && !Tools.isEmpty(quotaList)) {
            for (int i = 0; i < quotaList.size(); i++) {
                VisualDataVisualizeBean.ListBean.QuotaListBean quotaListBean = quotaList.get(i);
                // The entry's x, truncated to int, indexes each quota's value list; a quota whose
                // list is empty or too short is skipped and keeps its previous values.
                if (Tools.isEmpty(quotaListBean.getInputValueList())
                        || (int)e.getX() >= quotaListBean.getInputValueList().size()) {
                    continue;
                }
                VisualDataVisualizeBean.ListBean.QuotaListBean.InputValueListBean inputValueListBean = (VisualDataVisualizeBean.ListBean.QuotaListBean.InputValueListBean) quotaListBean.getInputValueList().get((int)e.getX());
                // Only the first quota supplies the date, parsed from a millisecond timestamp
                // string; if that quota is skipped, the date text stays as it was.
                if (i == 0) {
                    String dateToString = DateUtils.formatDate(new Date(Long.parseLong(inputValueListBean.getDate())));
                    dateView.setText(dateToString);
                }
                quotaListBean.setLatestData(inputValueListBean.getValue());
                quotaListBean.setRiseFall(inputValueListBean.getRate());
            }
            adapter.notifyDataSetChanged();
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Computed once on first use and then cached; a 200x120 marker gets an offset of (-100,
        // -120).
        if (offset == null) {
            // center the marker horizontally and place it above the point
            offset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return offset;
    }
}
