/*
 * Binds one value cell per item in a price-detail table: convert hands each item to bindRightItem,
 * which shows the item's rightName as text and colours it according to rightKey. Change-type keys
 * take their colour from the sign of the displayed text, and price-type keys from the sign of the
 * separate dataRiseOrFall field. Every other key uses the primary text colour.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceDetailAverageBean;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailAverageRightAdapter extends  BaseQuickAdapter<PriceDetailAverageBean.PriceDetailAverageItemBean, BaseViewHolder> {

    protected List<PriceDetailAverageBean.PriceDetailAverageItemBean> items = new ArrayList<PriceDetailAverageBean.PriceDetailAverageItemBean>();

    private int rightType;

    public PriceDetailAverageRightAdapter() {
        super(R.layout.item_today_price);
    }

    public PriceDetailAverageRightAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceDetailAverageBean.PriceDetailAverageItemBean item) {
        bindRightItem(helper, item);
    }


    protected void bindRightItem(BaseViewHolder helper, final PriceDetailAverageBean.PriceDetailAverageItemBean price) {
        // Passing false hides the chart view and passing true shows the text view, so each cell
        // shows only text.
        helper.setGone(R.id.chart_price, false);
        helper.setGone(R.id.tv_data, true);


        helper.setText(R.id.tv_data, "" + price.rightName + "");
        String cur = "";
        if ("dataRiseOrFall".equals(price.rightKey) || "dataRiseOrFall1".equals(price.rightKey ) || "dataRiseOrFall2".equals(price.rightKey)||"tongbi".equals(price.rightKey)||"amplitude".equals(price.rightKey)) {
            try {
                // A null name becomes "" and the percent sign is removed before parsing. "+1.25%"
                // parses to 1.25 and gets the rise colour, "-0.40%" parses to -0.4 and gets the
                // fall colour, and "0.00%" gets the flat colour.
                cur = price.rightName == null ? "" : (price.rightName.replace("%",""));

                double dataRiseOrFall = Double.parseDouble(cur);
                if (dataRiseOrFall > 0) {
                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.rise_color));
                } else if (dataRiseOrFall < 0) {
                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.fall_color));
                } else {
                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.flat_color));
                }
            } catch (NumberFormatException e) {
                // Text that is not a number, such as the "" produced from a null name or a dash,
                // ends up here and is drawn in the flat colour.
                e.printStackTrace();
                helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.flat_color));
            }
        } else if ("dataRate".equals(price.rightKey) || "avgPrice".equals(price.rightKey)) {
            try {
                // For these keys the colour follows dataRiseOrFall rather than the displayed
                // rightName, so an average price of "12.50" with dataRiseOrFall "-0.3" is drawn in
                // the fall colour.
                cur = price.dataRiseOrFall == null ? "" : price.dataRiseOrFall;
                double currentValue = Double.parseDouble(cur);
                if (currentValue > 0) {
                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.rise_color));
                } else if (currentValue < 0) {
                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.fall_color));
                } else {
                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.flat_color));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.flat_color));
            }
        } else {
            helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.text_color_primary));
        }
    }


    /**
     * Uses the same rounding conversion from dp to pixels as the header adapter: value times
     * density plus 0.5, truncated.
     */
    public int dpToPx(float value) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public void setRightType(int rightType) {
        this.rightType = rightType;
    }
}
