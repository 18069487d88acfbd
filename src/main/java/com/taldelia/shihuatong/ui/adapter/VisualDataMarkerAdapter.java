/*
 * Binds one quota per row of the chart marker's list: breed name, latest value, a coloured dot and
 * a signed change. The dot is blue for the first position and cyan for every other, matching the
 * chart series colours.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VisualDataVisualizeBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * 功能描述：MPAndroidChart折线标记markView的adapter
 */
public class VisualDataMarkerAdapter extends BaseQuickAdapter<VisualDataVisualizeBean.ListBean.QuotaListBean, BaseViewHolder> {

    /**
     * Rows are inflated from item_visual_data_marker.
     */
    public VisualDataMarkerAdapter() {
        super(R.layout.item_visual_data_marker);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisualDataVisualizeBean.ListBean.QuotaListBean item) {
        bindMarker(holder, item);
    }

    protected void bindMarker(BaseViewHolder holder, VisualDataVisualizeBean.ListBean.QuotaListBean item) {
        holder.setText(R.id.tv_breed_name, item.getBreedName());
        holder.setText(R.id.tv_latestdata, item.getLatestData());
        View dotView = holder.getView(R.id.dot);
        // mutate() keeps the colour change from affecting other views that share this drawable.
        GradientDrawable drawable = (GradientDrawable) dotView.getBackground().mutate();
        // A holder with no adapter position, reported as -1, also gets cyan.
        drawable.setColor(Color.parseColor(holder.getAdapterPosition() == 0 ? "#2294FF" : "#0EBDE3"));
        FontTextView tvRiseFall = holder.getView(R.id.tv_risefall);
        // Uses the same sign-based colouring and "%" suffix as setRiseFallText in
        // VisualDataAdapter, with the same fallback to raw text when parsing fails.
        try {
            if (Float.parseFloat(item.getRiseFall()) > 0) {
                tvRiseFall.setTextColor(ContextCompat.getColor(mContext, R.color.rise_color));
            } else if (Float.parseFloat(item.getRiseFall()) < 0) {
                tvRiseFall.setTextColor(ContextCompat.getColor(mContext, R.color.fall_color));
            } else {
                tvRiseFall.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
            tvRiseFall.setText(item.getRiseFall() + "%");
        } catch (Exception e) {
            tvRiseFall.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            tvRiseFall.setText(item.getRiseFall());
        }
    }
}
