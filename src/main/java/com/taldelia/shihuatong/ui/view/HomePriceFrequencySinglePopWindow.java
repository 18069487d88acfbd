/*
 * Shows an attached dropdown of frequency filters from which one is chosen. The filters are copied
 * into a list that backs a vertical RecyclerView built in onCreate. On a tap the previously
 * selected filter is unset and the tapped one set, both rows are redrawn, the popup is dismissed,
 * and the chosen filter is passed to the listener when one has been registered.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.ui.adapter.HomePriceFrequencySinglePopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情-筛选-频率 pop
 */
public class HomePriceFrequencySinglePopWindow extends AttachPopupView {
    private final List<PriceCenterListModel.ConditionListBean.FilterListBean> filters = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    private OnItemSelectedListener onItemSelectedListener;

    public HomePriceFrequencySinglePopWindow(Context context, List<PriceCenterListModel.ConditionListBean.FilterListBean> filters) {
        super(context);
        this.context = context;
        // Only the list is new; each filter object is shared with the caller, so its selected
        // state changes there too.
        this.filters.addAll(filters);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_price_filter_single;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        HomePriceFrequencySinglePopupAdapter popupAdapter = new HomePriceFrequencySinglePopupAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popupAdapter);
        popupAdapter.setNewData(filters);
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If no filter is marked selected, this default of 0 makes the loop below leave it
                // unchanged and row 0 gets a harmless redraw.
                int lastSelectedPosition = 0;

                // The loop stops at the first selected filter; with [x*, y] and a tap on row 1, x
                // is cleared, lastSelectedPosition is 0, and rows 1 and 0 are redrawn.
                for (PriceCenterListModel.ConditionListBean.FilterListBean filter : filters) {
                    if (filter.isSelected()) {
                        filter.setSelected(false);
                        lastSelectedPosition = filters.indexOf(filter);
                        break;
                    }
                }

                filters.get(position).setSelected(true);
                popupAdapter.notifyItemChanged(position);
                popupAdapter.notifyItemChanged(lastSelectedPosition);

                dismiss();
                // When no listener is set, the choice only changes the selected flags and closes
                // the popup.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(filters.get(position));
                }
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(PriceCenterListModel.ConditionListBean.FilterListBean filter);
    }
}
