/*
 * Lists price index reports. Each row holds a title with a rotating background and a nested list
 * of index entries bound by the inner child adapter. For each parent row a new child adapter is
 * built, filled with the report's data and wired so that a tap on any entry is replayed as a click
 * on the parent row. Child rows color the price by the sign of the rate and show the rate text,
 * with a leading plus for positive values.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

public class PriceExponentListAdapter extends BaseQuickAdapter<HomePriceCenterBean.ReportList, BaseViewHolder> {

    public PriceExponentListAdapter() {
        super(R.layout.item_price_exponent_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePriceCenterBean.ReportList item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, HomePriceCenterBean.ReportList value) {
        holder.setText(R.id.tv_title, value.getTitle());

        // Backgrounds cycle every three rows. Position 0 gives (0+1)%3 = 1 and the exponent0
        // drawable, position 1 gives exponent1, and position 2 gives 0 and exponent2. Position 3
        // starts the cycle over.
        switch ((holder.getAdapterPosition() + 1) % 3) {
            case 0:
                holder.setBackgroundRes(R.id.tv_title, R.drawable.icon_home_price_exponent2);
                break;
            case 1:
                holder.setBackgroundRes(R.id.tv_title, R.drawable.icon_home_price_exponent0);
                break;
            case 2:
                holder.setBackgroundRes(R.id.tv_title, R.drawable.icon_home_price_exponent1);
                break;
        }

        // A fresh child adapter replaces the previous one on every bind, so a recycled row shows
        // only the current report's entries.
        PriceExponentListChildAdapter childAdapter = new PriceExponentListChildAdapter();
        RecyclerView rvPrice = holder.getView(R.id.rv_content);
        rvPrice.setAdapter(childAdapter);
        childAdapter.setNewData(value.getData());

        // Clicks on a child item are forwarded to the parent item view
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // performClick runs the parent row's own click handling, so taps on nested entries
                // reach it.
                holder.itemView.performClick();
            }
        });
    }

    class PriceExponentListChildAdapter extends BaseQuickAdapter<HomePriceCenterBean.ExponentList, BaseViewHolder> {

        public PriceExponentListChildAdapter() {
            super(R.layout.item_price_exponent_list_child);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, HomePriceCenterBean.ExponentList item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, HomePriceCenterBean.ExponentList value) {
            holder.setText(R.id.tv_name, value.getName());
            holder.setText(R.id.tv_price, value.getValue());
            // Price color follows the sign of the rate. A rate of 0, or one that fails to parse
            // (including null), uses the secondary text color.
            try {
                float rate = Float.parseFloat(value.getRate());
                if (rate > 0) {
                    holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.rise_color));
                } else if (rate < 0) {
                    holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fall_color));
                } else {
                    holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.text_color_secondary));
                }
            } catch (Exception e) {
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
            FontTextView tvRate = (FontTextView) holder.getView(R.id.tv_rate);
            bindRate(tvRate, value.getRate());
        }

        private void bindRate(FontTextView tvRate, String rateStr) {
            try {
                float rate = Float.parseFloat(rateStr);
                // The parsed float is turned back into a string before formatting, so "1.50"
                // arrives as "1.5".
                tvRate.setText(Tools.formatDecimal(rate + ""));
                bindRateValue(tvRate, rate);
            } catch (Exception e) {
                bindRawRate(tvRate, rateStr);
            }
        }

        private void bindRateValue(FontTextView tvRate, float rate) {
            if (rate > 0) {
                // A positive rate overwrites the text set in bindRate with a leading plus, so 1.5
                // becomes "+1.5" before formatting. A negative rate keeps the text from bindRate,
                // which already carries the minus.
                tvRate.setText(Tools.formatDecimal("+" + rate));
                tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.rise_color));
            } else if (rate < 0) {
                tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.fall_color));
            } else {
                tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
        }

        private void bindRawRate(FontTextView tvRate, String rate) {
            // Unparseable rate text is shown exactly as received, in the secondary color.
            tvRate.setText(rate);
            tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }

}
