/*
 * Binds price-warning entries: product name, specification and business-type text, a no-permission
 * hint, and a flow of label chips built from the entry's descriptive fields. The close button is
 * routed through the base adapter's child-click mechanism rather than a listener of its own.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.model.WarningListModel;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionWarnAdapter extends BaseQuickAdapter<WarningListModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, WarningListModel item) {
        bindWarning(helper, item);
    }

    public AttentionWarnAdapter(Context context) {
        super(R.layout.item_forewarning_manage);
        // mContext is assigned here from the argument, so the label adapter created in bindWarning
        // has a context from construction on.
        this.mContext = context;
    }

    protected void bindWarning(BaseViewHolder helper, WarningListModel item) {
        helper.setText(R.id.tv_specification, item.getSpecificationsName());
        // A non-empty second-level business type name takes precedence over the first-level one.
        helper.setText(R.id.tv_price_type, StringUtils.isEmpty(item.getTwoLevelBusinessTypeName()) ? item.getBusinessTypeName() : item.getTwoLevelBusinessTypeName());
        helper.setText(R.id.tv_product_name, item.getVarietiesName());
        // The hint is shown only when the entry lacks price permission.
        if (item.isHasPricePower()) {
            helper.setGone(R.id.tv_no_has_right, false);
        } else {
            helper.setGone(R.id.tv_no_has_right, true);
        }
        FlowLayout flowLayout = helper.getView(R.id.fl_label);
        // Chips follow the same fixed order and skip rule as in AttentionPriceAdapter: region,
        // specification, standard, brand, price condition, valuation unit, each of type 1 and
        // added only when non-empty. A warning with all six fields empty gets an empty chip list.
        List<PriceLableBean> priceLableBeans = new ArrayList<>();
        if (!StringUtils.isEmpty(item.getRegionName())) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.getRegionName();
            priceLableBeans.add(priceLableBean);
        }

        if (!StringUtils.isEmpty(item.getSpecificationsName())) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.getSpecificationsName();
            priceLableBeans.add(priceLableBean);
        }
        if (!StringUtils.isEmpty(item.getStandard())) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.getStandard();
            priceLableBeans.add(priceLableBean);
        }
        if (!StringUtils.isEmpty(item.getBrandName())) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.getBrandName();
            priceLableBeans.add(priceLableBean);
        }
        if (!StringUtils.isEmpty(item.getPriceConditionName())) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.getPriceConditionName();
            priceLableBeans.add(priceLableBean);
        }
        if (!StringUtils.isEmpty(item.getUnitValuationName())) {
            PriceLableBean priceLableBean = new PriceLableBean();
            priceLableBean.type = 1;
            priceLableBean.value = item.getUnitValuationName();
            priceLableBeans.add(priceLableBean);
        }
        // Each bind gets a fresh chip adapter, so no chips from a previously bound warning remain.
        PriceLableAdapter adapter = new PriceLableAdapter(mContext);
        flowLayout.setAdapter(adapter);
        adapter.replaceItems(priceLableBeans);
        // Taps on the close button reach whatever item-child click listener is set on this
        // adapter, together with the row's position.
        helper.addOnClickListener(R.id.btn_close);
    }
}
