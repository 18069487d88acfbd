/*
 * Binds oil price rows, showing each CurrentBean's title, price, change percent and date/time
 * label, and colours the price and percent by the bean's raise value. Each text view is cleared
 * first and set only when the bean's value is non-empty, so a recycled row never keeps the
 * previous item's text. A gap view under every row is hidden only for the bean found at the last
 * index of the adapter's data.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CurrentBean;

/**
 *
 * 油品行情 adapter
 */
public class HomeProductOilAdapter extends BaseQuickAdapter<CurrentBean, BaseViewHolder> {

    public HomeProductOilAdapter() {
        super(R.layout.adapter_each_product_oil);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CurrentBean currentBean) {
        bindItem(baseViewHolder, currentBean);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, CurrentBean currentBean) {

        LinearLayout ll_root = baseViewHolder.getView(R.id.ll_root);
        // Every row gets a 10dp bottom padding, converted to pixels.
        ll_root.setPadding(0, 0, 0, ScreenUtils.dpToPx(10.0F));
        baseViewHolder.setText(R.id.tv_title, "");
        if (!StringUtils.isEmpty(currentBean.getTitle())) {
            baseViewHolder.setText(R.id.tv_title, currentBean.getTitle());
        }

        baseViewHolder.setText(R.id.tv_price, "");
        if (!StringUtils.isEmpty(currentBean.getPrice())) {
            baseViewHolder.setText(R.id.tv_price, currentBean.getPrice());
        }

        baseViewHolder.setText(R.id.tv_percent, "");
        if (!StringUtils.isEmpty(currentBean.getRaisePercent())) {
            baseViewHolder.setText(R.id.tv_percent, currentBean.getRaisePercent());
        }

        // The label starts as the date, and the time is appended after a space with a trailing
        // colon, so date D and time T give "D T:".
        String date = null;
        if (!StringUtils.isEmpty(currentBean.getDate())) {
            date = currentBean.getDate();
        }

        if (!StringUtils.isEmpty(currentBean.getTime())) {
            date = date+ " " + currentBean.getTime() + ":";
        }
        baseViewHolder.setText(R.id.tv_date, date);

        View gapView = baseViewHolder.getView(R.id.gap);
        gapView.setVisibility(View.VISIBLE);
        // indexOf returns the first equal element, so when two equal beans are in the list, both
        // resolve to the first one's index.
        if (mData.contains(currentBean)) {
            int index = mData.indexOf(currentBean);
            if (index == mData.size() - 1) {
                gapView.setVisibility(View.GONE);
            }
        }

        // Colour rules: raise text containing "-" uses the fall colour, and text containing "+"
        // uses the rise colour. Any other text is parsed as a float, where a positive value uses
        // the rise colour and zero or less uses the flat colour. For example "-1.2" falls, "+0.5"
        // rises, "0.3" rises and "0" is flat.
        if (!StringUtils.isEmpty(currentBean.getRaise()) && currentBean.getRaise().contains("-")) {
            baseViewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fall_color));
            baseViewHolder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.fall_color));
        } else if (!StringUtils.isEmpty(currentBean.getRaise()) && currentBean.getRaise().contains("+")) {
            baseViewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.rise_color));
            baseViewHolder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.rise_color));
        } else {
            // parseFloat throws on null, empty or non-numeric text, and the catch then applies the
            // flat colour.
            try {
                if (Float.parseFloat(currentBean.getRaise()) > 0) {
                    baseViewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.rise_color));
                    baseViewHolder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.rise_color));
                } else {
                    baseViewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.flat_color));
                    baseViewHolder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.flat_color));
                }
            } catch (Exception e) {
                e.printStackTrace();
                baseViewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.flat_color));
                baseViewHolder.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.flat_color));
            }

        }

    }

}
