/*
 * Binds pie-chart legend rows, one per VarietyConsumptionProportionModel, each with a colored
 * mark, the breed name and its consumption share followed by a percent sign.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyConsumptionProportionModel;

public class ConsProportionLegendAdapter extends BaseQuickAdapter<VarietyConsumptionProportionModel, BaseViewHolder> {

    public ConsProportionLegendAdapter() {
        super(R.layout.item_comp_analysis_pie_legend);
    }

    @Override
    protected void convert(BaseViewHolder helper,  VarietyConsumptionProportionModel item) {
        bindLegend(helper,item);
    }

    protected void bindLegend(BaseViewHolder helper,  VarietyConsumptionProportionModel item) {
        View principalView = helper.getView(R.id.mark_view);
        // mutate() gives this view its own drawable state, so setting the color does not recolor
        // other views sharing the same background resource.
        GradientDrawable drawable = (GradientDrawable) principalView.getBackground().mutate();
        int pos = helper.getAdapterPosition();
        // Only adapter positions 0, 1 and 2 get a fixed color; from position 3 on, the mark keeps
        // whatever color its drawable already has.
        switch (pos) {
            case 0:
                drawable.setColor(Color.parseColor("#0052D9"));
                break;
            case 1:
                drawable.setColor(Color.parseColor("#029CD4"));
                break;
            case 2:
                drawable.setColor(Color.parseColor("#2BA471"));
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_title, item.getDowBreedName());
        helper.setText(R.id.tv_price, item.getConsumeProp() + "%");
    }
}
