/*
 * Binds price-type cells for a price detail view, using a multi-column cell layout for type 2 and
 * a full-width single cell for type 1. convert hands each item to bindItem. bindItem first sets
 * the cell width from the screen width, then fills the name, price, change and rate texts from
 * item.dataBean. Last it colors the price, change and rate texts by the sign found in
 * dataRiseOrFall. setReserveExtraWidth sets a flag that is read on each bind and narrows the
 * usable width for both cell types.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceDetailPriceTypeMultiBean;

import java.util.List;

public class PriceDetailPriceTypeMultiAdapter extends BaseMultiItemQuickAdapter<PriceDetailPriceTypeMultiBean, BaseViewHolder> {
    /**
     * Read only in bindItem, so changing it leaves already bound cells at their old width until
     * they are bound again.
     */
    private boolean reserveExtraWidth = false;

    public PriceDetailPriceTypeMultiAdapter(List<PriceDetailPriceTypeMultiBean> data){
        super(data);
        // Type 2 maps to the multi-column layout and type 1 to the single layout. The switch in
        // bindItem uses the same two numbers, and any other type gets no binding.
        addItemType(2, R.layout.item_price_detail_pricetype_more);
        addItemType(1, R.layout.item_price_detail_pricetype_single);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PriceDetailPriceTypeMultiBean item) {
        bindItem(helper, item);
    }

    public void setReserveExtraWidth(boolean reserveExtraWidth){
        this.reserveExtraWidth = reserveExtraWidth;
    }

    protected void bindItem(BaseViewHolder helper, PriceDetailPriceTypeMultiBean item){
        // Without a context the resources needed for width and colors cannot be read, so the cell
        // is left untouched.
        if(item == null || mContext == null){
            return;
        }
        // Usable width is the screen width in pixels less dpToPx(2) on each side. With
        // reserveExtraWidth a further dpToPx(50) is taken off. For example, on a 1080 px screen
        // where dpToPx(2) gives 6 and dpToPx(50) gives 150, the width is 1068, or 918 with the
        // flag set.
        int windowWidth = mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(2) * 2;
        if(reserveExtraWidth){
            windowWidth = mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(2) * 2 - ScreenUtils.dpToPx(50);
        }
        switch (item.getItemType()) {
            case 2:
                // A third of the width is only the starting value. When the list has items it is
                // replaced by an even split across all items, so 1068 px and 4 items give 267 px
                // per cell, with integer division dropping any remainder.
                int newPriceWidth = windowWidth / 3;
                helper.itemView.getLayoutParams().width = newPriceWidth;
                if(mData.size() > 0){
                    helper.itemView.getLayoutParams().width = windowWidth / mData.size();
                }
                // setGone with false hides the vertical line, so the first cell has none and every
                // later cell shows it.
                if (helper.getPosition() == 0) {
                    helper.setGone(R.id.vertical_line, false);
                } else {
                    helper.setGone(R.id.vertical_line, true);
                }
                // Width and divider are applied before this check, so a cell without data still
                // takes its slot but its texts are not set.
                if (item.dataBean == null){
                    return;
                }
                // String concatenation turns a null field into the text null instead of throwing.
                helper.setText(R.id.tv_price_name, item.dataBean.indexPriceTypeName + "");
                helper.setText(R.id.tv_price, item.dataBean.priceValue + "");
                helper.setText(R.id.tv_price_left, item.dataBean.dataRiseOrFall + "");
                helper.setText(R.id.tv_price_right, item.dataBean.dataRate + "");
                // With no change value the texts are set but their colors are left as they were.
                if(item.dataBean.dataRiseOrFall == null){
                    return;
                }
                // 如果dataRiseOrFall 中包含+，则按照+处理
                if(item.dataBean.dataRiseOrFall.contains("+")){
                    // A plus sign anywhere wins, so "+0.00" is still shown in the rise color.
                    helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.rise_color));
                    helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.rise_color));
                    helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.rise_color));
                }else if(item.dataBean.dataRiseOrFall.contains("-") && !item.dataBean.dataRiseOrFall.equals("-")){ // 包含 - ，并且不等于-
                    // A minus anywhere, as in "-1.2" or "-1.2%", gives the fall color without
                    // parsing. Only the bare "-" falls through to the numeric check.
                    helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.fall_color));
                    helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.fall_color));
                    helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.fall_color));
                }else{ // 以上条件都不满足，默认走原生的逻辑
                    // Text with neither a plus nor a usable minus is parsed as a number. "0.5"
                    // gives the rise color and "0" the flat color. A lone "-" or any unparseable
                    // text lands in the catch and is flat.
                    try{
                        float riseOrFallValue = Float.parseFloat(item.dataBean.dataRiseOrFall);
                        if (riseOrFallValue > 0) {
                            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.rise_color));
                            helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.rise_color));
                            helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.rise_color));
                        } else if (riseOrFallValue < 0) {
                            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.fall_color));
                            helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.fall_color));
                            helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.fall_color));
                        } else {
                            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.flat_color));
                            helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.flat_color));
                            helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.flat_color));
                        }
                    }catch (Exception e){
                        helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.flat_color));
                        helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.flat_color));
                        helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.flat_color));
                    }
                }



                break;
            case 1:
                // The single layout takes the whole usable width, however many items the list
                // holds.
                newPriceWidth = windowWidth;
                helper.itemView.getLayoutParams().width = newPriceWidth;
                if (item.dataBean == null){
                    return;
                }
                helper.setText(R.id.tv_price_name, item.dataBean.indexPriceTypeName + "");
                helper.setText(R.id.tv_price, item.dataBean.priceValue + "");
                helper.setText(R.id.tv_price_left, item.dataBean.dataRiseOrFall + "");
                helper.setText(R.id.tv_price_right, item.dataBean.dataRate + "");
                // Same coloring rules as the multi-column branch: a plus means rise and a minus
                // other than a lone "-" means fall. Otherwise the parsed sign decides, and parse
                // failures are flat.
                if(item.dataBean.dataRiseOrFall == null){
                    return;
                }
                // 如果dataRiseOrFall 中包含+，则按照+处理
                if(item.dataBean.dataRiseOrFall.contains("+")){
                    helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.rise_color));
                    helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.rise_color));
                    helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.rise_color));
                }else if(item.dataBean.dataRiseOrFall.contains("-") && !item.dataBean.dataRiseOrFall.equals("-")){ // 包含 - ，并且不等于-
                    helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.fall_color));
                    helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.fall_color));
                    helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.fall_color));
                }else{ // 以上条件都不满足，默认走原生的逻辑
                    try{
                        float riseOrFallValue = Float.parseFloat(item.dataBean.dataRiseOrFall);
                        if (riseOrFallValue > 0) {
                            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.rise_color));
                            helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.rise_color));
                            helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.rise_color));
                        } else if (riseOrFallValue < 0) {
                            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.fall_color));
                            helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.fall_color));
                            helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.fall_color));
                        } else {
                            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.flat_color));
                            helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.flat_color));
                            helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.flat_color));
                        }
                    }catch (Exception e){
                        helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.flat_color));
                        helper.setTextColor(R.id.tv_price_left, mContext.getResources().getColor(R.color.flat_color));
                        helper.setTextColor(R.id.tv_price_right, mContext.getResources().getColor(R.color.flat_color));
                    }
                }
                break;
            default:
                break;
        }

    }

}
