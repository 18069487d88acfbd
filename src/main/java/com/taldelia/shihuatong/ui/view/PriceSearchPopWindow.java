/*
 * Attached popup that lists business types in a vertical RecyclerView and reports the one tapped.
 * The constructor copies the given beans into businessTypes, which the adapter displays; selection
 * lives in each bean's isSelected flag. A tap moves that flag, refreshes the affected rows, closes
 * the popup and passes type, name and position to the listener.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.BusinessTypeBean;
import com.taldelia.shihuatong.ui.adapter.PriceSearchPopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于筛选价格业务类型的pop window
 *
 * */
public class PriceSearchPopWindow extends AttachPopupView {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Holds the same bean objects as the caller's list, so isSelected changes made here show
     * through the caller's beans too.
     */
    private final List<BusinessTypeBean> businessTypes = new ArrayList<>();

    private PriceSearchPopWindow.OnSelectedBusinessTypeListener listener;


    public void setOnSelectedBusinessTypeListener(PriceSearchPopWindow.OnSelectedBusinessTypeListener listener) {
        this.listener = listener;
    }

    public PriceSearchPopWindow(Context context, List<BusinessTypeBean> list) {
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
        PriceSearchPopAdapter adapter = new PriceSearchPopAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(businessTypes);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stays 0 when no bean was selected, so row 0 is simply refreshed as well.
                int lastSelectPosition = 0;
                // Clears only the first selected bean found; tapping the row already selected
                // clears it and then sets it again, leaving one selection.
                for (BusinessTypeBean typeBean : businessTypes) {
                    if (typeBean.isSelected) {
                        typeBean.isSelected = false;
                        lastSelectPosition = businessTypes.indexOf(typeBean);
                        break;
                    }
                }
                // e.g. bean 1 flagged, tap row 3: bean 1 is cleared, bean 3 is set, and rows 3 and
                // 1 are redrawn from the updated beans.
                businessTypes.get(position).isSelected = true;
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(lastSelectPosition);

                // The listener is optional and fires after dismiss; with none set the tap only
                // moves the selection.
                dismiss();
                if (listener != null) {
                    listener.onBusinessTypeSelected(businessTypes.get(position).businessType, businessTypes.get(position).businessTypeName, position);
                }
            }
        });

    }


    public interface OnSelectedBusinessTypeListener {
        void onBusinessTypeSelected(String type, String name, int position);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.price_search_pop_window;
    }
}
