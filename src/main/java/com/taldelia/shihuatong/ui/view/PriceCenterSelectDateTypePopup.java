/*
 * Shows a bottom popup that lists the price filter entries of headsBean as single-choice rows,
 * with each row whose field equals selectedField checked at the start. Tapping a row makes it the
 * only selected row, reports that row's timeType to the listener and dismisses the popup. Cancel
 * and close dismiss without reporting anything.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterDateTypeBean;
import com.taldelia.shihuatong.model.PriceCenterDetailsModel;
import com.taldelia.shihuatong.ui.adapter.PriceCenterSelectDateTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterSelectDateTypePopup extends BottomPopupView {

    private Context context;
    private PriceCenterDetailsModel.HeadsBean headsBean;
    /**
     * Must not be null, because it is the receiver of equals for every row; if no field matches,
     * no row starts checked.
     */
    private String selectedField;

    public void setmOnItemSelectedListener(OnItemSelectedListener mOnItemSelectedListener) {
        this.itemSelectedListener = mOnItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String timeType);
    }

    /**
     * Optional; if it is not set, a tap still updates the selection and dismisses the popup.
     */
    private OnItemSelectedListener itemSelectedListener;

    public PriceCenterSelectDateTypePopup(Context context, PriceCenterDetailsModel.HeadsBean headsBean, String selectedField) {
        super(context);
        this.context = context;
        this.headsBean = headsBean;
        this.selectedField = selectedField;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_price_center_date_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initRecyclerView();
        findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.iv_close_popup).setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * 初始化 列表的内容
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        List<PriceCenterDateTypeBean> dateTypes = new ArrayList<>();
        for (PriceCenterDetailsModel.HeadsBean.PriceFilterBean bean : headsBean.getPriceFilter()) {
            // A row is checked when its field equals selectedField, so duplicate fields would
            // start with more than one row checked.
            if (selectedField.equals(bean.getField())) {
                dateTypes.add(new PriceCenterDateTypeBean(bean.getName(), bean.getField(), true));
            } else {
                dateTypes.add(new PriceCenterDateTypeBean(bean.getName(), bean.getField(), false));
            }
        }

        PriceCenterSelectDateTypeAdapter priceCenterSelectDateTypeAdapter = new PriceCenterSelectDateTypeAdapter(dateTypes);
        RecyclerView recyclerView = findViewById(R.id.rcv_filter_content);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(priceCenterSelectDateTypeAdapter);
        priceCenterSelectDateTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single choice: the tapped row is set true and every other row false in
                // the same pass.
                for (int i = 0; i < dateTypes.size(); i++) {
                    if (i == position) {
                        dateTypes.get(i).isSelected = true;
                        if (itemSelectedListener != null) {
                            // The listener runs during the loop, before the list is refreshed and
                            // the popup dismissed.
                            itemSelectedListener.onItemSelected(dateTypes.get(i).timeType);
                        }
                    } else {
                        dateTypes.get(i).isSelected = false;
                    }
                }
                priceCenterSelectDateTypeAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }
}
