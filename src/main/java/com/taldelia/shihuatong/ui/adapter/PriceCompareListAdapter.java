/*
 * Binds a simpler compare list and collects the items marked as selected. Each row shows the name,
 * classification and info, with the compare icon's selected state taken from the item.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CompareItem;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class PriceCompareListAdapter extends BaseQuickAdapter<CompareItem, BaseViewHolder> {
    public PriceCompareListAdapter() {
        super(R.layout.compare_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompareItem item) {
        bindCompareItem(helper, item);
    }

    protected void bindCompareItem(BaseViewHolder helper, CompareItem item) {
        helper.setText(R.id.name, item.varietiesName);
        // The classification text goes into the view with the price id.
        helper.setText(R.id.price, item.classification);
        helper.setText(R.id.dsc, item.info);
        // The icon's selected state mirrors isSelected on each bind, so the row reflects the model
        // only after a rebind.
        helper.getView(R.id.compare_ico).setSelected(item.isSelected);
    }

    public List<CompareItem> getSelectedItems() {
        // Returns a new list of selected items in adapter order, empty rather than null when there
        // is no data.
        List<CompareItem> items = new ArrayList<>();
        if (Tools.isEmpty(getData())) {
            return items;
        }
        for (CompareItem item : getData()) {
            if (item.isSelected) {
                items.add(item);
            }
        }
        return items;
    }
}
