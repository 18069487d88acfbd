/*
 * Attached popup that lists chart curve types as a vertical single-choice list. The constructor
 * copies the given beans into its own list. The bean objects themselves are shared, so the
 * selected flags set here are also visible to the caller. A tap clears the first selected bean,
 * selects the tapped one, refreshes both rows, dismisses the popup and hands the tapped bean to
 * the listener.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceDetailCurveTypeBean;
import com.taldelia.shihuatong.ui.adapter.PriceDetailCurveTypePopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格详情图表曲线类型筛选弹窗
 */
public class PriceDetailCurveTypePopup extends AttachPopupView {

    private OnItemSelectedListener listener;

    private RecyclerView recyclerView;
    /**
     * A private copy of the caller's list, so its order fixes the adapter positions. Adding or
     * removing items in the caller's list later has no effect here.
     */
    private final List<PriceDetailCurveTypeBean> beans = new ArrayList<>();
    private Context ctx;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_variety_data_filter_single;
    }

    public interface OnItemSelectedListener {

        void onCurveTypeSelected(PriceDetailCurveTypeBean bean);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public PriceDetailCurveTypePopup(Context context, List<PriceDetailCurveTypeBean> beans) {
        super(context);
        ctx = context;
        this.beans.addAll(beans);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        PriceDetailCurveTypePopupAdapter adapter = new PriceDetailCurveTypePopupAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(beans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                // Stays 0 when no bean was selected, so row 0 is refreshed even though it did not
                // change.
                int unselectedPosition = 0;
                for (PriceDetailCurveTypeBean bean : beans) {
                    if (bean.isSelected()) {
                        // 将已选中项取消选中
                        bean.setSelected(false);
                        // 将已选中项position刷新用
                        unselectedPosition = beans.indexOf(bean);
                        break;
                    }
                }
                // 当前点击项选中
                beans.get(position).setSelected(true);
                // 将两项状态刷新
                adapter.notifyItemChanged(position);
                // If the tapped row was already the selected one, both calls refresh the same row
                // and it stays selected.
                adapter.notifyItemChanged(unselectedPosition);
                // The popup is dismissed before the listener runs, and the listener receives the
                // same bean object from the list.
                dismiss();
                if (listener != null) {
                    listener.onCurveTypeSelected(beans.get(position));
                }
            }
        });
    }

}
