/*
 * Styles price label chips in a flow layout by label type: type 1 is blue, type 2 is orange, and
 * type 3 is colored by the sign of its rise-or-fall value. The adapter starts with an empty list,
 * so items must arrive through the base adapter, for example replaceItems. Every item uses the
 * same layout, and clicks do nothing.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;

public class PriceLableAdapter extends FlowLayoutAdapter<PriceLableBean> {
    public PriceLableAdapter(Context context) {
        super(new ArrayList<PriceLableBean>());
        this.context = context;
    }

    /**
     * This context is only used to look up colors and drawables. The constructor assigns it after
     * super, so it is set before any binding.
     */
    private Context context;

    @Override
    public void convert(ViewHolder holder, int position, PriceLableBean item) {
        bindLabel(holder, position, item);
    }

    public void bindLabel(ViewHolder viewHolder, int position, PriceLableBean item) {
        TextView tvLable = viewHolder.findView(R.id.tv_value);
        // A type other than 1, 2 or 3 skips all styling, and only the text is set below.
        switch (item.type) {
            case 1:
                tvLable.setTextColor(ContextCompat.getColor(context, R.color.activity_price_center_switch_blue));
                tvLable.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_price_lable_blue));
                break;
            case 2:
                // The orange text comes from a hex literal, while the other branches use color
                // resources.
                tvLable.setTextColor(Color.parseColor("#FF9A39"));
                tvLable.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_price_lable_oranager));
                break;
            case 3:

                // Values above zero are red and values below zero are green. Zero, a value that
                // does not parse, or a null value is gray: Float.parseFloat throws
                // NullPointerException on null, so a null and an unparsable string both land in this catch.
                try {
                    float value = Float.parseFloat(item.dataRiseOrFall);
                    if (value > 0) {
                        tvLable.setTextColor(ContextCompat.getColor(context, R.color.rise_color));
                        tvLable.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_price_lable_red));
                    } else if (value < 0) {
                        tvLable.setTextColor(ContextCompat.getColor(context, R.color.fall_color));
                        tvLable.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_price_lable_green));
                    } else {
                        tvLable.setTextColor(ContextCompat.getColor(context, R.color.text_font_gray));
                        tvLable.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_price_lable_gray));
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    // The trace is logged and the chip falls back to the same gray text and
                    // background as the zero case.
                    e.printStackTrace();
                    tvLable.setTextColor(ContextCompat.getColor(context, R.color.text_font_gray));
                    tvLable.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_price_lable_gray));
                }
                break;
        }
        // The text is set for every type, after the styling, so even an unstyled type shows its
        // value.
        tvLable.setText(item.value);
    }


    @Override
    public int getItemViewType(int mPosition, PriceLableBean data) {
        // The layout id doubles as the view type, so all chips share one type.
        return getItemLayout(mPosition, data);
    }

    @Override
    public void onItemClick(int position, PriceLableBean bean) {

    }

    /**
     * Returns the same layout for every position, whatever the data.
     */
    public int getItemLayout(int position, PriceLableBean data) {
        return R.layout.item_price_lable;

    }


}
