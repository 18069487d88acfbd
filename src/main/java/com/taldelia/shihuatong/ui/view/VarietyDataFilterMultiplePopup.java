/*
 * Bottom sheet for choosing several dictionary entries. onCreate first syncs each entry's selected
 * flag with the caller's selected values, then lets taps toggle the flags directly on the entries.
 * Confirm collects the flagged entries in list order, refuses an empty result with a toast, and
 * otherwise passes them to the listener and closes; the close icon only dismisses.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;
import com.taldelia.shihuatong.ui.adapter.VarietyDataFilterMultiplePopupAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选 多选
 */
public class VarietyDataFilterMultiplePopup extends BottomPopupView {
    private ImageView closeButton;
    private RecyclerView recyclerView;
    /**
     * Holds the caller's bean objects, not copies of them; toggles are written onto these beans,
     * so they stay changed even when the sheet is closed without confirming.
     */
    private final List<VarietyDataDetailInteractorsBean.ListDictDataBean> dataList = new ArrayList<>();
    private OnConfirmClickedListener confirmListener;
    private Context context;
    private FontTextView confirmButton;
    /**
     * Values matched against each entry's dict value; the reference is kept as given and only read
     * in onCreate.
     */
    private List<String> selectedValues;

    public VarietyDataFilterMultiplePopup(Context context, List<VarietyDataDetailInteractorsBean.ListDictDataBean> dataList, List<String> selectedValues) {
        super(context);
        this.context = context;
        this.dataList.addAll(dataList);
        this.selectedValues = selectedValues;
    }

    public void setOnConfirmClickedListener(OnConfirmClickedListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closeButton = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.rv);
        confirmButton = findViewById(R.id.tv_confirm);

        // When Tools.isEmpty reports no selected values, the flags already on the entries are left
        // as they are. Otherwise each entry is selected exactly when its dict value is in the
        // list, e.g. values a and c over entries a, b, c flag a and c and clear b.
        if (!Tools.isEmpty(selectedValues)) {
            for (VarietyDataDetailInteractorsBean.ListDictDataBean data : dataList) {
                if (selectedValues.contains(data.getDictValue())) {
                    data.setSelected(true);
                } else {
                    data.setSelected(false);
                }
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        final VarietyDataFilterMultiplePopupAdapter adapter = new VarietyDataFilterMultiplePopupAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(dataList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, in which case nothing is
                // toggled or redrawn.
                VarietyDataDetailInteractorsBean.ListDictDataBean dataBean = (VarietyDataDetailInteractorsBean.ListDictDataBean) adapter.getItem(position);
                if (dataBean == null) {
                    return;
                } else {
                    dataBean.setSelected(!dataBean.isSelected());
                }
                // Only the tapped row is redrawn because a toggle touches no other entry.
                adapter.notifyItemChanged(position);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends no callback, but any toggles already made remain on the beans.
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each tap, so the listener gets its own list, ordered as in
                // dataList.
                List<VarietyDataDetailInteractorsBean.ListDictDataBean> selected = new ArrayList<>();
                for (VarietyDataDetailInteractorsBean.ListDictDataBean dataBean : dataList) {
                    if (dataBean.isSelected()) {
                        selected.add(dataBean);
                    }
                }
                // At least one entry is required: the toast is shown and the sheet stays open for
                // further choices.
                if (selected.isEmpty()) {
                    ToastUtil.showDefaultToast(context, "请至少选择一项");
                    return;
                }

                // The listener runs before dismissal is requested, so it sees the sheet still
                // open.
                if (confirmListener != null) {
                    confirmListener.onConfirmClicked(selected);
                }

                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_variety_data_filter_multiple;
    }

    /**
     * Called only with a non-empty list of the flagged entries.
     */
    public interface OnConfirmClickedListener {
        void onConfirmClicked(List<VarietyDataDetailInteractorsBean.ListDictDataBean> selected);
    }
}
