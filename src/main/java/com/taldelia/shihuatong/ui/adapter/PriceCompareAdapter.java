/*
 * Binds the list of compare items and collects the items marked as selected. Items with price
 * permission show their compare icon, selection state and classification tags. Items without
 * permission show a no-permission label in secondary colors, and their icon appears only while
 * edit mode is on. Toggling edit mode rebinds every row.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CompareItem;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PriceCompareAdapter extends BaseQuickAdapter<CompareItem, BaseViewHolder> {
    public PriceCompareAdapter() {
        super(R.layout.price_compare_item);
    }

    // 编辑模式
    private boolean editMode = false;

    @Override
    protected void convert(BaseViewHolder helper, CompareItem item) {
        bindCompareItem(helper, item);
    }

    protected void bindCompareItem(BaseViewHolder helper, CompareItem item) {
        if(item.hasPricePower){
            // 有权限
            helper.setGone(R.id.tv_no_has_right, false);
            helper.setVisible(R.id.compare_ico,true);
            helper.setGone(R.id.fl_classification, true);
            // The icon's selected state mirrors the item's isSelected flag, so the check look
            // follows the model on every bind.
            helper.getView(R.id.compare_ico).setSelected(item.isSelected);
            helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.text_color_primary));
            helper.setTextColor(R.id.dsc, ContextCompat.getColor(mContext, R.color.text_color_primary));
            // The tags are built only when classification is not empty, yet they come from
            // splitting info on "-". For example, "A-B-C" gives three tags. The list from
            // Arrays.asList has a fixed size, so it is copied into an ArrayList before it goes to
            // the flow layout adapter.
            if(!StringUtils.isEmpty(item.classification)) {
                FlowLayout flowLayout = helper.getView(R.id.fl_classification);
                List<String> results = Arrays.asList(item.info.split("-"));
                ArrayList arraylist = new ArrayList<String>(results);
                flowLayout.setAdapter(new CommonFlowLayoutAdapter(arraylist));
            }
        }else{
            // 无权限
            if(editMode){
                helper.setVisible(R.id.compare_ico,true);
                helper.getView(R.id.compare_ico).setSelected(item.isSelected);
            }else{
                // With this helper, false makes the icon INVISIBLE rather than GONE, so it still
                // takes up its space in the row.
                helper.setVisible(R.id.compare_ico,false);
            }
            helper.setGone(R.id.tv_no_has_right, true);
            helper.setGone(R.id.fl_classification, false);
            helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            helper.setTextColor(R.id.dsc, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
        // Name and classification text are set for both permission cases.
        helper.setText(R.id.name, item.varietiesName);
        helper.setText(R.id.dsc, item.classification);
    }

    public List<CompareItem> getSelectedItems() {
        // Returns a new list in adapter order, empty rather than null when there is no data.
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

    public void setEditMode(boolean edit) {
        this.editMode = edit;
        // Rebinds every row, because edit mode changes how each no-permission item is drawn.
        this.notifyDataSetChanged();
    }
}
