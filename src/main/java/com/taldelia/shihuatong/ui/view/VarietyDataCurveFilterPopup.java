/*
 * Shows an attached dropdown of curve tabs in which one tab is marked selected. A tap moves the
 * selected flag onto the tapped tab, redraws the old and new rows, requests dismissal and then
 * hands the tapped tab to the listener. The private list copies only references, so the flags
 * change on the caller's tab objects too.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataDetailTabsBean;
import com.taldelia.shihuatong.ui.adapter.VarietyDataCurveFilterPopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选 单选
 */
public class VarietyDataCurveFilterPopup extends AttachPopupView {

    private RecyclerView recyclerView;
    /**
     * Filled once in the constructor and given to the adapter as its data, so the flags set here
     * are what the rows show, and adapter positions index this same list.
     */
    private final List<VarietyDataDetailTabsBean> tabs = new ArrayList<>();
    private OnItemSelectedListener listener;
    private Context context;

    public VarietyDataCurveFilterPopup(Context context, List<VarietyDataDetailTabsBean> tabs) {
        super(context);
        this.context = context;
        this.tabs.addAll(tabs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        final VarietyDataCurveFilterPopupAdapter adapter = new VarietyDataCurveFilterPopupAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(tabs);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // location starts at 0, so when no tab was selected row 0 is redrawn along with
                // the tapped row. Only the first selected tab found is cleared: with tab 2
                // selected, tapping tab 4 clears 2, sets 4 and redraws rows 4 and 2.
                int location = 0;
                for (VarietyDataDetailTabsBean tab : tabs) {
                    if (tab.isSelected()) {
                        tab.setSelected(false);
                        location = tabs.indexOf(tab);
                        break;
                    }
                }
                tabs.get(position).setSelected(true);
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(location);

                // Dismissal is requested before the listener is told, so the listener runs while
                // the popup is already closing.
                dismiss();

                if (listener != null) {
                    listener.onItemSelected(tabs.get(position));
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_variety_data_filter_single;
    }

    /**
     * Receives the tapped tab object itself, already flagged as selected.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(VarietyDataDetailTabsBean tab);
    }

}
