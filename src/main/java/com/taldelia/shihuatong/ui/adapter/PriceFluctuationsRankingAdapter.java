/*
 * Lists price fluctuation rankings, one row per variety with its value and rate, and colors both
 * by the sign of the rate. Colors are read through the context passed to the constructor.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceFluctuationsRankingModel;

public class PriceFluctuationsRankingAdapter extends BaseQuickAdapter<PriceFluctuationsRankingModel.ListBean, BaseViewHolder> {
    private final Context context;

    public PriceFluctuationsRankingAdapter(Context context) {
        super(R.layout.item_price_fluctuations_ranking);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PriceFluctuationsRankingModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, PriceFluctuationsRankingModel.ListBean item) {
        holder.setText(R.id.tv_varietiesName, item.getVarietiesName());
        holder.setText(R.id.tv_data_value, item.getDataValue());
        // A percent sign is appended in every case, so a null rate is shown as null%.
        holder.setText(R.id.tv_data_rate, item.getDataRate() + "%");
        // setGone keeps the divider visible when the condition is true, so every row except the
        // last shows it. In a 5-item list only position 4 hides it.
        holder.setGone(R.id.divider, holder.getAdapterPosition() != getData().size() - 1);

        // A positive rate uses the rise color and a negative one the fall color. Zero, empty or
        // unparseable rates use the primary text color.
        if (!StringUtils.isEmpty(item.getDataRate())) {
            try {
                float rate = Float.parseFloat(item.getDataRate());
                if (rate > 0) {
                    holder.setTextColor(R.id.tv_data_value, ContextCompat.getColor(context, R.color.rise_color));
                    holder.setTextColor(R.id.tv_data_rate, ContextCompat.getColor(context, R.color.rise_color));
                } else if (rate < 0) {
                    holder.setTextColor(R.id.tv_data_value, ContextCompat.getColor(context, R.color.fall_color));
                    holder.setTextColor(R.id.tv_data_rate, ContextCompat.getColor(context, R.color.fall_color));
                } else {
                    holder.setTextColor(R.id.tv_data_value, ContextCompat.getColor(context, R.color.text_color_primary));
                    holder.setTextColor(R.id.tv_data_rate, ContextCompat.getColor(context, R.color.text_color_primary));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                holder.setTextColor(R.id.tv_data_value, ContextCompat.getColor(context, R.color.text_color_primary));
                holder.setTextColor(R.id.tv_data_rate, ContextCompat.getColor(context, R.color.text_color_primary));
            }
        } else {
            holder.setTextColor(R.id.tv_data_value, ContextCompat.getColor(context, R.color.text_color_primary));
            holder.setTextColor(R.id.tv_data_rate, ContextCompat.getColor(context, R.color.text_color_primary));
        }
    }
}
