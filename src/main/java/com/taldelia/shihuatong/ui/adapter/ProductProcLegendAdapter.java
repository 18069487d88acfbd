/*
 * Fills legend rows, each with a colored marker, the process name and its capacity as a
 * percentage. The marker color comes from the row's adapter position rather than from the item, so
 * the color follows the row order.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyProductProcessModel;

public class ProductProcLegendAdapter extends BaseQuickAdapter<VarietyProductProcessModel, BaseViewHolder> {
    public ProductProcLegendAdapter() {
        super(R.layout.item_comp_analysis_pie_legend);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyProductProcessModel item) {
        bindLegendItem(helper, item);
    }

    protected void bindLegendItem(BaseViewHolder helper, VarietyProductProcessModel item) {
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        int padding = ScreenUtils.dpToPx(6.0F);
        rlRoot.setPadding(0, padding, 0, padding);
        View markView = helper.getView(R.id.mark_view);
        // mutate gives this view its own drawable state, so setting the color does not recolor
        // other views that share the same background resource.
        GradientDrawable gradientDrawable = (GradientDrawable) markView.getBackground().mutate();
        // Only positions 0, 1 and 2 get a color here; for any other position the marker keeps
        // whatever color its drawable already had.
        switch (helper.getAdapterPosition()) {
            case 0:
                gradientDrawable.setColor(Color.parseColor("#0052D9"));
                break;
            case 1:
                gradientDrawable.setColor(Color.parseColor("#029CD4"));
                break;
            case 2:
                gradientDrawable.setColor(Color.parseColor("#2BA471"));
                break;
        }
        helper.setText(R.id.tv_title, item.getProcess());
        // Capacity is followed by a percent sign, so a value of 35 shows as "35%".
        helper.setText(R.id.tv_price, item.getCapacity() + "%");
    }
}
