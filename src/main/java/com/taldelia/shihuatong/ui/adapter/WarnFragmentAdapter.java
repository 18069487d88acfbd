/*
 * Binds one price warning record into an item_forewarning row. The row shows a title and a
 * combined price-type line, then the warning date and reason, then a price block whose colors
 * follow the sign of the rise-or-fall value, then a wrap of label chips. convert only delegates to
 * bindWarning, which is protected, so a subclass can replace the binding while the layout stays
 * the same. Each bind builds a fresh PriceLableAdapter for the row's FlowLayout from the item's
 * non-empty descriptive fields.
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

public class WarnFragmentAdapter extends BaseQuickAdapter<WarningListModel, BaseViewHolder> {
    /**
     * Used for every color lookup and to create the label adapter, and held for the adapter's
     * whole lifetime.
     */
    private final Context context;

    public WarnFragmentAdapter(Context context) {
        super(R.layout.item_forewarning);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningListModel item) {
        bindWarning(helper, item);
    }

    protected void bindWarning(BaseViewHolder helper, WarningListModel item) {
        helper.setText(R.id.tv_product_name, item.getVarietiesName());//名称

        // The second-level business type name is used when it is present; otherwise the top-level
        // business type name is used.
        String priceType;//价格类别
        if (StringUtils.isEmpty(item.getTwoLevelBusinessTypeName())) {
            priceType = item.getBusinessTypeName();
        } else {
            priceType = item.getTwoLevelBusinessTypeName();
        }
        // Picks the name shown after the price type. For business type "2" it is the market name
        // only when the second-level name equals 批零限价, and otherwise the member abbreviation.
        // Every other business type uses the market name.
        String gridName;
        if ("2".equals(item.getBusinessType())) {
            if ("批零限价".equals(item.getTwoLevelBusinessTypeName())) {
                gridName = item.getMarketName();
            } else {
                gridName = item.getMemberAbbreviation();
            }
        } else {
            gridName = item.getMarketName();
        }
        // A non-empty name is joined with a dash, so price type "A" and market "B" show as "A-B";
        // an empty name leaves the price type on its own.
        if (!StringUtils.isEmpty(gridName)) {
            gridName = "-" + gridName;
        }
        helper.setText(R.id.tv_price_type, priceType + gridName);

        //预警原因
        helper.setGone(R.id.cl_reason, true);
        helper.setText(R.id.tv_reason_time, item.getDataDate());//日期
        helper.setText(R.id.tv_reason, item.getReason());//预警原因

        //是否有权限
        if (!item.isHasPricePower()) {
            // Without price permission, the no-permission notice and the price block are toggled
            // opposite ways and the bar takes the neutral gray; the price values are never written
            // in this case.
            helper.setGone(R.id.tv_no_has_right, true);//暂无权限
            helper.setGone(R.id.cl_price, false);
            helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context,R.color.fragment_concern_article_other_gray));
        } else {
            helper.setGone(R.id.tv_no_has_right, false);//暂无权限
            helper.setGone(R.id.cl_price, true);

            helper.setText(R.id.tv_price, item.getPriceValue());//价格当日
            helper.setText(R.id.tv_ratio_value, item.getDataRiseOrFall());//差额
            helper.setText(R.id.tv_ratio, item.getDataRate());//比率
            // The rise-or-fall text decides the styling. "1.5" parses above zero and paints price,
            // difference and rate red with the up icon. "-0.3" paints them green with the drop
            // icon. "0" paints them gray and hides the icon. Each branch sets all three text
            // colors, the icon and v_bg, so a recycled row keeps none of the previous item's
            // styling.
            try {
                float num = Float.parseFloat(item.getDataRiseOrFall());
                if (num > 0) {
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_red));
                    helper.setTextColor(R.id.tv_ratio_value, ContextCompat.getColor(context, R.color.fragment_concern_article_red));
                    helper.setTextColor(R.id.tv_ratio, ContextCompat.getColor(context, R.color.fragment_concern_article_red));

                    helper.setVisible(R.id.img_price_bg, true);
                    helper.setImageResource(R.id.img_price_bg, R.drawable.tab_up);

                    helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context,R.color.fragment_concern_article_red));
                } else if (num < 0) {
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_green));
                    helper.setTextColor(R.id.tv_ratio_value, ContextCompat.getColor(context, R.color.fragment_concern_article_green));
                    helper.setTextColor(R.id.tv_ratio, ContextCompat.getColor(context, R.color.fragment_concern_article_green));

                    helper.setVisible(R.id.img_price_bg, true);
                    helper.setImageResource(R.id.img_price_bg, R.drawable.icon_price_deatil_drop);


                    helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context,R.color.fragment_concern_article_green));
                } else {
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                    helper.setTextColor(R.id.tv_ratio_value, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                    helper.setTextColor(R.id.tv_ratio, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));

                    helper.setVisible(R.id.img_price_bg, false);

                    helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                }
            } catch (NumberFormatException | NullPointerException e) {
                // A null value makes Float.parseFloat throw NullPointerException, and non-numeric
                // text such as "--" throws NumberFormatException. Either case falls back to the
                // font gray with no icon instead of failing the bind.
                e.printStackTrace();
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.text_font_gray));
                helper.setTextColor(R.id.tv_ratio_value, ContextCompat.getColor(context, R.color.text_font_gray));
                helper.setTextColor(R.id.tv_ratio, ContextCompat.getColor(context, R.color.text_font_gray));
                helper.setVisible(R.id.img_price_bg, false);

                helper.setBackgroundColor(R.id.v_bg, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
            }
        }

        // Chips are collected in a fixed order: region, specifications, standard, brand, price
        // condition, unit valuation. Each chip has type 1, and any empty field is skipped, so a
        // row shows zero to six chips.
        FlowLayout flowLayout = helper.getView(R.id.fl_label);
        List<PriceLableBean> lableBeans = new ArrayList<>();
        if(!StringUtils.isEmpty(item.getRegionName())) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.getRegionName();
            lableBeans.add(lableBean);
        }

        if(!StringUtils.isEmpty(item.getSpecificationsName())) {
            PriceLableBean  lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.getSpecificationsName();
            lableBeans.add(lableBean);
        }
        if(!StringUtils.isEmpty(item.getStandard())) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.getStandard();
            lableBeans.add(lableBean);
        }
        if(!StringUtils.isEmpty(item.getBrandName())) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.getBrandName();
            lableBeans.add(lableBean);
        }
        if(!StringUtils.isEmpty(item.getPriceConditionName())) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.getPriceConditionName();
            lableBeans.add(lableBean);
        }
        if(!StringUtils.isEmpty(item.getUnitValuationName())) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.getUnitValuationName();
            lableBeans.add(lableBean);
        }

        // A new adapter is attached on every bind, so a recycled row's FlowLayout never reuses the
        // previous item's adapter; it then receives this item's chip list.
        PriceLableAdapter mAdapter = new PriceLableAdapter(context);
        flowLayout.setAdapter(mAdapter);
        mAdapter.replaceItems(lableBeans);
    }
}
