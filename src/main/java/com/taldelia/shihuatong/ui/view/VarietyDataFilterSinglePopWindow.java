/*
 * Attached dropdown for picking one dictionary entry. A tap clears the first entry found selected,
 * selects the tapped one, redraws both rows, requests dismissal and then passes the tapped entry
 * to the listener. The private list holds the caller's bean objects, so the new flag stays on them
 * after the popup closes.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;
import com.taldelia.shihuatong.ui.adapter.VarietyDataFilterSinglePopupAdapter;

import java.util.ArrayList;
import java.util.List;

public class VarietyDataFilterSinglePopWindow extends AttachPopupView {

    private RecyclerView recyclerView;
    /**
     * Set as the adapter's data in onCreate; the click handler indexes it by adapter position, so
     * both must refer to this same list.
     */
    private final List<VarietyDataDetailInteractorsBean.ListDictDataBean> dataList = new ArrayList<>();
    private OnItemSelectedListener listener;
    private Context context;

    public VarietyDataFilterSinglePopWindow(Context context, List<VarietyDataDetailInteractorsBean.ListDictDataBean> dataList) {
        super(context);
        this.context = context;
        this.dataList.addAll(dataList);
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
        final VarietyDataFilterSinglePopupAdapter adapter = new VarietyDataFilterSinglePopupAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(dataList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // location defaults to 0, so with nothing selected before, row 0 is redrawn as
                // well. Only the first flagged entry is cleared: if entries 1 and 3 were both
                // flagged, tapping 3 clears 1 and leaves only 3 selected.
                int location = 0;
                for (VarietyDataDetailInteractorsBean.ListDictDataBean data : dataList) {
                    if (data.isSelected()) {
                        data.setSelected(false);
                        location = dataList.indexOf(data);
                        break;
                    }
                }
                dataList.get(position).setSelected(true);
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(location);

                // Dismissal is requested before the listener is called.
                dismiss();

                if (listener != null) {
                    listener.onItemSelected(dataList.get(position));
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_variety_data_filter_single;
    }

    /**
     * Receives the tapped bean itself, already flagged as selected.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean data);
    }

}
