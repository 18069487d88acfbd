/*
 * Binds followed price items: it builds a flow of label chips from whichever descriptive fields
 * are present, sets product, specification and business-type text, and shows the follow state. As
 * in AttentionMessageAdapter, taps on the add area go by position to an optional listener. Each
 * bind makes its own label adapter for the row's FlowLayout, so chips never carry over from a
 * recycled row.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ConcernPriceBean;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionPriceAdapter extends BaseQuickAdapter<ConcernPriceBean, BaseViewHolder> {
    private IClickSubListenter listener;
    /**
     * Passed to each label adapter created in bindPrice.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ConcernPriceBean item) {
        bindPrice(helper, item);
    }

    public void setListener(IClickSubListenter listener) {
        this.listener = listener;
    }

    public AttentionPriceAdapter(Context context) {
        super(R.layout.recycle_item_attention_price_normal);
        this.context = context;
    }

    protected void bindPrice(final BaseViewHolder helper, final ConcernPriceBean item) {
        FlowLayout flowLayout = helper.getView(R.id.fl_lable);
        // Labels are added in a fixed order (region, specification, standard, brand, price
        // condition, valuation unit) and empty fields are skipped. All of them use type 1. For
        // example, if only region and brand are set, the list is [region, brand].
        List<PriceLableBean> priceLableBeans = new ArrayList<>();
        if (!StringUtils.isEmpty(item.regionName)) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.regionName;
            priceLableBeans.add(priceLableBean);
        }
        if (!StringUtils.isEmpty(item.specificationsName)) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.specificationsName;
            priceLableBeans.add(priceLableBean);
        }

        if (!StringUtils.isEmpty(item.standard)) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.standard;
            priceLableBeans.add(priceLableBean);
        }
        if (!StringUtils.isEmpty(item.brandName)) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.brandName;
            priceLableBeans.add(priceLableBean);
        }
        if (!StringUtils.isEmpty(item.priceConditionName)) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.priceConditionName;
            priceLableBeans.add(priceLableBean);
        }
        if (!StringUtils.isEmpty(item.unitValuationName)) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.unitValuationName;
            priceLableBeans.add(priceLableBean);
        }
        // A new adapter is attached and then filled on every bind, so the previous row's chips are
        // replaced rather than merged.
        PriceLableAdapter adapter = new PriceLableAdapter(context);
        flowLayout.setAdapter(adapter);
        adapter.replaceItems(priceLableBeans);
        helper.setText(R.id.tv_specification, item.specificationsName);
        // The second-level business type wins when it is non-empty. For example, an empty
        // two-level name with a first-level name "X" shows "X".
        helper.setText(R.id.tv_price_type, StringUtils.isEmpty(item.twoLevelBusinessTypeName) ? item.businessTypeName : item.twoLevelBusinessTypeName);
        helper.setText(R.id.tv_product_name, item.varietiesName);
        // The no-permission hint is visible exactly when hasPricePower is false.
        helper.setGone(R.id.tv_no_has_right, !item.hasPricePower);
        // Same toggle as in AttentionMessageAdapter: followed items show tv_attention and hide the
        // add control.
        if (item.isSub) {
            helper.setGone(R.id.tv_attention, true);
            helper.setGone(R.id.csl_add_attention, false);
        } else {
            helper.setGone(R.id.tv_attention, false);
            helper.setGone(R.id.csl_add_attention, true);
        }
        // The listener is replaced on each bind, and it reports the position at tap time, which
        // may be -1 once the row is gone.
        helper.getView(R.id.fl_add_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubClick(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Gets the tapped row's adapter position. The caller maps that back to the item.
     */
    public interface IClickSubListenter {
        void onSubClick(int pos);
    }
}
