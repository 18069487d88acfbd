/*
 * Shows an attached dropdown of business types, used as the indicator filter, and reports the one
 * the user taps. onCreate binds a copy of the list to a vertical RecyclerView. Each tap unsets the
 * first selected type, marks the tapped type, notifies the adapter for both positions, dismisses
 * the popup and, if a listener was registered, hands it the tapped type.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel;
import com.taldelia.shihuatong.ui.adapter.HomePriceIndicatorSinglePopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情-筛选-指标 pop
 */
public class HomePriceIndicatorSinglePopWindow extends AttachPopupView {
    private final List<PriceCenterBusinessTypeModel.BusinessTypeBean> businessTypes = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    private OnItemSelectedListener onItemSelectedListener;

    public HomePriceIndicatorSinglePopWindow(Context context, List<PriceCenterBusinessTypeModel.BusinessTypeBean> businessTypes) {
        super(context);
        this.context = context;
        // The business type objects are shared with the caller, so selection changes made on tap
        // are visible in the caller's models.
        this.businessTypes.addAll(businessTypes);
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
        HomePriceIndicatorSinglePopupAdapter popupAdapter = new HomePriceIndicatorSinglePopupAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popupAdapter);
        popupAdapter.setNewData(businessTypes);
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Defaults to 0, so when nothing was selected before the tap, position 0 is
                // notified along with the tapped row.
                int lastSelectedPosition = 0;
                // For [p, q*, r] and a tap on row 0, q is unset, lastSelectedPosition becomes 1, p
                // is set, and rows 0 and 1 are notified.
                for (PriceCenterBusinessTypeModel.BusinessTypeBean businessType : businessTypes) {
                    if (businessType.isSelected()) {
                        businessType.setSelected(false);
                        lastSelectedPosition = businessTypes.indexOf(businessType);
                        break;
                    }
                }
                // The tapped position comes from the adapter, which was given this same list, so
                // it indexes businessTypes directly.
                businessTypes.get(position).setSelected(true);
                popupAdapter.notifyItemChanged(position);
                popupAdapter.notifyItemChanged(lastSelectedPosition);
                dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(businessTypes.get(position));
                }
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(PriceCenterBusinessTypeModel.BusinessTypeBean businessType);
    }
}
