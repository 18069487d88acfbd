/*
 * Binds price-centre list rows in one of three forms chosen by the entry's view type. Type 1 shows
 * only the fluctuation card, type 2 only the exponent card, and any other value fills the parent
 * card with title, prices, change value, remark, date, unit, RMB price and top marker. If the
 * no-permission marker string appears as the change value or the first price, prices are masked as
 * "*" and the dot views switch to their "_no" variants. Rows with exactly three prices whose first
 * index price type is above 6 replace the main and range blocks with a nested horizontal list
 * bound by PriceListChildAdapter. setTextColor colours values by the sign of the change value.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class PriceCenterContentAdapter extends BaseQuickAdapter<PriceCenterListModel.DataListBean, BaseViewHolder> {

    /**
     * Used to resolve colour resources in setTextColor.
     */
    private Context context;

    public PriceCenterContentAdapter(Context context) {
        super(R.layout.item_price_center_content);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PriceCenterListModel.DataListBean item) {
        bindItem(holder,item);
    }

    protected void bindItem(BaseViewHolder holder,PriceCenterListModel.DataListBean data){
        // All three cards are hidden first, so a recycled holder ends up showing only the card for
        // the current view type.
        holder.setGone(R.id.cv_parent,false);
        holder.setGone(R.id.cv_fluctuation,false);
        holder.setGone(R.id.cv_exponent,false);
        if (data.getViewType()==1){
            holder.setGone(R.id.cv_fluctuation,true);

        }else if (data.getViewType()==2){
            holder.setGone(R.id.cv_exponent,true);

        }else {
            holder.setGone(R.id.cv_parent,true);
            holder.setText(R.id.tv_left_specification,StringUtils.isEmpty(data.getTitle())?"":data.getTitle());
            holder.setText(R.id.tv_left_area,StringUtils.isEmpty(data.getSubTitleName())?"":data.getSubTitleName());
            // Raw change value. It is masked, coloured and given a sign prefix below, so later
            // steps see the adjusted string.
            String rateValue = data.getDataRiseOrFall();
            //是否为无权限
            boolean isNoPermission = false;
            // Replacing the marker with "*" makes the value non-numeric. setTextColor then falls
            // back to the primary colour, and no "+" prefix is added.
            if ("无权限".equals(rateValue)){
                isNoPermission = true;
                rateValue = "*";
            }
            // The optional blocks are reset before the price list decides which ones to show, so
            // stale blocks from a recycled row disappear.
            holder.setGone(R.id.ll_mainstream_price,false);
            holder.setGone(R.id.ll_price_range,false);
            holder.setGone(R.id.rv_horizontal, false);
            boolean isDoubleOrThreeDate = false;
            if (data.getPriceList()!=null && !data.getPriceList().isEmpty()){
                // A marker on the first price also masks the prices, but it leaves rateValue as it
                // was, so the change value can still show.
                if ("无权限".equals(data.getPriceList().get(0).getPriceValue())){
                    isNoPermission = true;
                }
                holder.setGone(R.id.ll_mainstream_price,true);
                //主流报价
                if (!isNoPermission){
                    holder.setText(R.id.tv_mainstream_price,data.getPriceList().get(0).getPriceValue());
                }else {
                    holder.setText(R.id.tv_mainstream_price,"*");
                }
                // The change value and the main price are both coloured by the sign of rateValue:
                // rise colour above zero, fall colour below zero.
                FontTextView tvChangeValue = holder.getView(R.id.tv_change_value);
                setTextColor(tvChangeValue,rateValue);
                FontTextView tvMainstreamPrice = holder.getView(R.id.tv_mainstream_price);
                setTextColor(tvMainstreamPrice,rateValue);
                // With two or more prices, the second one fills the high price. The low price is
                // cleared first so a two-price row does not show a stale low value.
                if (data.getPriceList().size()>=2) {
                    //区间价格，高
                    holder.setGone(R.id.ll_price_range, true);
                    holder.setText(R.id.tv_low_price, "");
                    if (!isNoPermission) {
                        holder.setText(R.id.tv_high_price, data.getPriceList().get(1).getPriceValue());
                    } else {
                        holder.setText(R.id.tv_high_price, "*");
                    }
                }
                // With exactly three prices, the first price's index price type decides between
                // the horizontal list and filling the low price from the third entry.
                if (data.getPriceList().size()==3){
                    if (data.getPriceList().get(0).getIndexPriceType() > 6) {
                        //隐藏主流报价与区间报价，改用横向列表展示
                        holder.setGone(R.id.ll_mainstream_price, false);
                        holder.setGone(R.id.ll_price_range, false);
                        holder.setGone(R.id.rv_horizontal, true);
                        RecyclerView recyclerView = holder.getView(R.id.rv_horizontal);
                        // A new child adapter is created on every bind and given this row's price
                        // list.
                        PriceListChildAdapter adapter = new PriceListChildAdapter();
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(data.getPriceList());
                        View itemView = holder.itemView;
                        // Returning true consumes every touch, so the nested list neither scrolls
                        // nor handles taps itself. On ACTION_UP the row view is clicked instead,
                        // so taps on the prices act like taps on the row.
                        recyclerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    if (itemView != null) {
                                        itemView.performClick();
                                    }
                                }
                                return true;
                            }
                        });
                        // Marks that the change value must also appear in tv_remark_down, which is
                        // only shown in this layout.
                        isDoubleOrThreeDate = true;
                    } else {
                        //区间价格，低
                        if (!isNoPermission) {
                            holder.setText(R.id.tv_low_price, data.getPriceList().get(2).getPriceValue());
                        } else {
                            holder.setText(R.id.tv_low_price, "*");
                        }
                    }
                }
            }
            // tv_remark_down is coloured like the other values and shown only when the horizontal
            // list replaced the main and range blocks.
            if (isDoubleOrThreeDate) {
                FontTextView tvDown = holder.getView(R.id.tv_remark_down);
                setTextColor(tvDown, rateValue);
                holder.setGone(R.id.tv_remark_down,true);
            } else {
                holder.setGone(R.id.tv_remark_down,false);
            }
            // Positive numbers gain a "+": "1.5" becomes "+1.5", while "-0.3", "0" and non-numeric
            // text such as "*" stay unchanged because the parse failure is caught.
            if (!StringUtils.isEmpty(rateValue)){
                try {
                    float rate = Float.parseFloat(rateValue);
                    if (rate > 0) {
                        rateValue = "+" + rateValue;
                    }
                }catch (NumberFormatException exception){

                }
                // Both views get the same text; tv_remark_down is only visible in the
                // horizontal-list case.
                holder.setText(R.id.tv_change_value,rateValue);
                holder.setText(R.id.tv_remark_down,rateValue);
            } else {
                holder.setText(R.id.tv_change_value,"");
                holder.setText(R.id.tv_remark_down,"");
            }
            // An empty remark shows the fixed prefix followed by the "none" text; otherwise the
            // remark follows the prefix.
            holder.setText(R.id.tv_remark,StringUtils.isEmpty(data.getRemark())?"备注：无":("备注："+data.getRemark()));
            holder.setText(R.id.tv_time,data.getDataDate());
            holder.setText(R.id.tv_unit,data.getUnitValuationName());
            // The RMB price and its hint are hidden together when the RMB price object or its
            // value is null.
            if (data.getRmbPrice() == null || data.getRmbPrice().getPriceValue() == null){
                //人民币价格
                holder.setGone(R.id.tv_price_of_rmb, false);
                holder.setGone(R.id.tv_price_of_rmb_hint, false);
            } else {
                //人民币价格
                holder.setText(R.id.tv_price_of_rmb, data.getRmbPrice().getPriceValue());
                holder.setGone(R.id.tv_price_of_rmb, true);
                holder.setGone(R.id.tv_price_of_rmb_hint, true);
            }
            // setVisible keeps the icon's space when hidden, unlike setGone.
            if (data.isHasTop()){
                holder.setVisible(R.id.iv_top_tip,true);
            }else {
                holder.setVisible(R.id.iv_top_tip,false);
            }
            // Each dot pair shows its "_has" view when permission is present and its "_no" view
            // otherwise.
            holder.setGone(R.id.v_dot_red_has,!isNoPermission);
            holder.setGone(R.id.v_dot_red_no,isNoPermission);
            holder.setGone(R.id.v_dot_green_has,!isNoPermission);
            holder.setGone(R.id.v_dot_green_no,isNoPermission);
        }
    }

    /**
     * Empty text, zero and non-numeric values get the primary colour. Positive values get the rise
     * colour and negative values the fall colour, e.g. "-2" gives the fall colour.
     */
    private void setTextColor(FontTextView textView,String rateValue){
        if (StringUtils.isEmpty(rateValue)){
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            return;
        }
        try {
            float rate = Float.parseFloat(rateValue);
            if (rate > 0) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.rise_color));
            } else if (rate < 0) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.fall_color));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            }
        }catch (NumberFormatException exception){
            exception.printStackTrace();
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
        }
    }

    /**
     * 报价中心价格列表的子adapter
     */
    class PriceListChildAdapter extends BaseQuickAdapter<PriceCenterListModel.DataListBean.PriceListBean, BaseViewHolder> {

        /**
         * Binds one price cell of the nested horizontal list.
         */
        public PriceListChildAdapter() {
            super(R.layout.item_price_center_child);
        }

        @Override
        protected void convert(BaseViewHolder holder, PriceCenterListModel.DataListBean.PriceListBean item) {
            bindPriceItem(holder, item);
        }

        /**
         * The cell view is made non-clickable, non-focusable and disabled, so taps reach the row
         * through the parent's touch listener.
         */
        protected void bindPriceItem(BaseViewHolder holder, PriceCenterListModel.DataListBean.PriceListBean item) {
            holder.itemView.setClickable(false);
            holder.itemView.setFocusable(false);
            holder.itemView.setEnabled(false);
            // The type name is split at its first "(", e.g. "Price (x)" gives "Price" and "(x)". A
            // name without "(" goes entirely into the first view, and null shows as empty text.
            String unit = item.getIndexPriceTypeName();
            if (unit != null && unit.contains("(")) {
                int index = unit.indexOf("(");
                String prefixStr = unit.substring(0, index).trim();
                String suffixStr = unit.substring(index);
                holder.setText(R.id.tv_price_unit1, prefixStr);
                holder.setText(R.id.tv_price_unit2, suffixStr);
            } else {
                holder.setText(R.id.tv_price_unit1, unit == null ? "" : unit);
                holder.setText(R.id.tv_price_unit2, "");
            }
            // The no-permission marker is shown as "*" in the cell as well.
            if ("无权限".equals(item.getPriceValue())) {
                holder.setText(R.id.tv_price_value, "*");
            } else {
                holder.setText(R.id.tv_price_value, item.getPriceValue());
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
