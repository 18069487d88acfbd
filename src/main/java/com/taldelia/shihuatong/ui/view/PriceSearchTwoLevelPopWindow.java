/*
 * Attached popup that lists two-level business types in a vertical RecyclerView, reusing the
 * price_search_pop_window layout. The constructor copies the given beans into businessTypes for
 * PriceSearchPopTwoLevelAdapter to show. A tap moves the single isSelected flag to the tapped
 * bean, redraws the old and new rows, dismisses, and reports only type and name, without the
 * position.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.BusinessTwoLevelTypeBean;
import com.taldelia.shihuatong.ui.adapter.PriceSearchPopTwoLevelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于筛选价格业务类型的pop window
 *
 * */
public class PriceSearchTwoLevelPopWindow extends AttachPopupView {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Shares bean objects with the caller's list, so the isSelected flags set here stay on the
     * caller's beans after the popup closes.
     */
    private final List<BusinessTwoLevelTypeBean> businessTypes = new ArrayList<>();

    private OnSelectedTwoBusinessTypeListener listener;


    public void setOnSelectedBusinessTypeListener(OnSelectedTwoBusinessTypeListener listener) {
        this.listener = listener;
    }

    public PriceSearchTwoLevelPopWindow(Context context, List<BusinessTwoLevelTypeBean> list) {
        super(context);
        this.context = context;
        businessTypes.addAll(list);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rcv_pop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        PriceSearchPopTwoLevelAdapter adapter = new PriceSearchPopTwoLevelAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(businessTypes);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If no bean was flagged the value stays 0, and row 0 just gets an extra refresh.
                int lastSelectPosition = 0;
                // Only the first flagged bean is cleared; tapping the row already flagged clears
                // and re-sets it.
                for (BusinessTwoLevelTypeBean typeBean : businessTypes) {
                    if (typeBean.isSelected) {
                        typeBean.isSelected = false;
                        lastSelectPosition = businessTypes.indexOf(typeBean);
                        break;
                    }
                }
                // The flag is set before notifying so the adapter redraws both rows from updated
                // beans; e.g. flag on 1, tap 3: bean 1 cleared, bean 3 set, rows 3 and 1
                // refreshed.
                businessTypes.get(position).isSelected = true;
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(lastSelectPosition);

                dismiss();
                // Optional listener, called after dismiss.
                if (listener != null) {
                    listener.onTwoLevelBusinessTypeSelected(businessTypes.get(position).businessType, businessTypes.get(position).businessTypeName);
                }
            }
        });

    }


    public interface OnSelectedTwoBusinessTypeListener {
        void onTwoLevelBusinessTypeSelected(String type, String name);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.price_search_pop_window;
    }
}
