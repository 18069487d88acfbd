/*
 * Shows a list of plain strings as item_classification views in a FlowLayout, each string set as
 * the item's title text.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFlowLayoutAdapter extends FlowLayoutAdapter<String> {

    /**
     * Starts from an empty ArrayList, so items are supplied later through the FlowLayoutAdapter
     * base.
     */
    public CommonFlowLayoutAdapter() {
        this(new ArrayList<>());
    }

    public CommonFlowLayoutAdapter(List<String> models) {
        super(models);
    }


    @Override
    public int getItemViewType(int position, String item) {
        // Every position returns the same layout id, which also serves as the view type.
        return R.layout.item_classification;
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {
        bindItem(holder, position, item);

    }

    public void bindItem(ViewHolder holder, int position, String item) {
        holder.setText(R.id.title, item);
    }

    @Override
    public void onItemClick(int position, String item) {

    }
}
