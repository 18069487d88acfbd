/*
 * Binds one price-warning row. The row shows the variety name, a price-type line with a market
 * name, and a price block whose colours and icon follow the sign of the change, or a no-permission
 * notice in its place. It also fills a flow layout of label chips and switches the row between its
 * price and delete modes. The context passed in supplies colours and the label adapter for each
 * bind.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.model.WarningListModel;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：价格预警
 */
public class WarnActivityAdapter extends BaseQuickAdapter<WarningListModel, BaseViewHolder> {

    /**
     * Held for the adapter's lifetime to resolve colours and create label adapters.
     */
    private final Context context;

    /**
     * Rows are inflated from item_forewarning.
     */
    public WarnActivityAdapter(Context context) {
        super(R.layout.item_forewarning);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningListModel item) {
        // All binding happens in bindWarning.
        bindWarning(helper, item);
    }

    protected void bindWarning(BaseViewHolder helper, WarningListModel item) {
        helper.setText(R.id.tv_product_name, item.getVarietiesName());
        // The second-level type name is preferred; the top-level business type name is used when
        // it is empty.
        String pricetype = StringUtils.isEmpty(item.getTwoLevelBusinessTypeName())?item.getBusinessTypeName():item.getTwoLevelBusinessTypeName();
        String marketName;
        // For business type "2", the member abbreviation is shown, except when the second-level
        // type is "批零限价", which uses the market name. Every other business type uses the market
        // name.
        if("2".equals(item.getBusinessType())){
            if("批零限价".equals(item.getTwoLevelBusinessTypeName())){
                marketName = item.getMarketName();
            }else{
                marketName = item.getMemberAbbreviation();
            }
        }else{
            marketName = item.getMarketName();
        }
        // A non-empty market name is joined with "-", e.g. type "A" and market "B" give "A-B"; an
        // empty one adds no separator.
        helper.setText(R.id.tv_price_type, pricetype+
                (StringUtils.isEmpty(marketName)?marketName
                        :"-"+marketName));
        // Without price permission, the price block is hidden, the no-permission text is shown and
        // the side bar turns grey.
        if (!item.isHasPricePower()) {
            helper.setGone(R.id.tv_no_has_right, true);
            helper.setGone(R.id.cl_price, false);
            helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
        } else {
            helper.setGone(R.id.tv_no_has_right, false);
            helper.setGone(R.id.cl_price, true);
            helper.setText(R.id.tv_price, item.getPriceValue());
            helper.setText(R.id.tv_ratio_value, item.getDataRiseOrFall());
            helper.setText(R.id.tv_ratio, item.getDataRate());
            try {
                // A positive change colours the price, change and rate red and shows the up icon;
                // a negative one uses green and the drop icon; zero uses grey and hides the icon.
                // The v_bg bar takes the same colour in each case.
                float riseOrFall = Float.parseFloat(item.getDataRiseOrFall());
                if (riseOrFall > 0) {
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_red));
                    helper.setTextColor(R.id.tv_ratio_value, ContextCompat.getColor(context, R.color.fragment_concern_article_red));
                    helper.setTextColor(R.id.tv_ratio, ContextCompat.getColor(context, R.color.fragment_concern_article_red));
                    helper.setVisible(R.id.img_price_bg, true);
                    helper.setImageResource(R.id.img_price_bg, R.drawable.tab_up);
                    helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context, R.color.fragment_concern_article_red));
                } else if (riseOrFall < 0) {
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_green));
                    helper.setTextColor(R.id.tv_ratio_value, ContextCompat.getColor(context, R.color.fragment_concern_article_green));
                    helper.setTextColor(R.id.tv_ratio, ContextCompat.getColor(context, R.color.fragment_concern_article_green));
                    helper.setVisible(R.id.img_price_bg, true);
                    helper.setImageResource(R.id.img_price_bg, R.drawable.icon_price_deatil_drop);
                    helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context, R.color.fragment_concern_article_green));
                } else {
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                    helper.setTextColor(R.id.tv_ratio_value, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                    helper.setTextColor(R.id.tv_ratio, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                    helper.setVisible(R.id.img_price_bg, false);
                    helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                }
            } catch (NumberFormatException | NullPointerException e) {
                // A non-numeric change, or null (which makes Float.parseFloat throw
                // NullPointerException), leaves the texts as set above but turns them grey, hides
                // the icon and greys the bar.
                e.printStackTrace();
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.text_font_gray));
                helper.setTextColor(R.id.tv_ratio_value, ContextCompat.getColor(context, R.color.text_font_gray));
                helper.setTextColor(R.id.tv_ratio, ContextCompat.getColor(context, R.color.text_font_gray));
                helper.setVisible(R.id.img_price_bg, false);
                helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
            }
        }
        FlowLayout fl_label = helper.getView(R.id.fl_label);
        // Chips are added in a fixed order: region, specification, standard, brand, price
        // condition and valuation unit. Empty fields are skipped, and every chip is type 1.
        List<PriceLableBean> labelDatas = new ArrayList<>();
        if (!StringUtils.isEmpty(item.getRegionName())) {
            PriceLableBean model = new PriceLableBean();
            model.type = 1;
            model.value = item.getRegionName();
            labelDatas.add(model);
        }
        if (!StringUtils.isEmpty(item.getSpecificationsName())) {
            PriceLableBean model = new PriceLableBean();
            model.type = 1;
            model.value = item.getSpecificationsName();
            labelDatas.add(model);
        }
        if (!StringUtils.isEmpty(item.getStandard())) {
            PriceLableBean model = new PriceLableBean();
            model.type = 1;
            model.value = item.getStandard();
            labelDatas.add(model);
        }
        if (!StringUtils.isEmpty(item.getBrandName())) {
            PriceLableBean model = new PriceLableBean();
            model.type = 1;
            model.value = item.getBrandName();
            labelDatas.add(model);
        }
        if (!StringUtils.isEmpty(item.getPriceConditionName())) {
            PriceLableBean model = new PriceLableBean();
            model.type = 1;
            model.value = item.getPriceConditionName();
            labelDatas.add(model);
        }
        if (!StringUtils.isEmpty(item.getUnitValuationName())) {
            PriceLableBean model = new PriceLableBean();
            model.type = 1;
            model.value = item.getUnitValuationName();
            labelDatas.add(model);
        }
        // A new label adapter is attached to the flow layout on every bind, so chips from a
        // recycled row do not carry over.
        PriceLableAdapter adapter = new PriceLableAdapter(context);
        fl_label.setAdapter(adapter);
        adapter.replaceItems(labelDatas);
        // In delete mode the price section is hidden and the delete area is shown; otherwise it is
        // the reverse.
        if (item.isShowDelete()) {
            helper.setGone(R.id.cl_price_parent, false);
            helper.setGone(R.id.rl_delete, true);
        } else {
            helper.setGone(R.id.cl_price_parent, true);
            helper.setGone(R.id.rl_delete, false);
        }
        // Registers rl_delete so that taps on it reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.rl_delete);
    }
}
