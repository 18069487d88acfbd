/*
 * Binds one macro-data group: its name goes in the header, and its child list goes in a nested
 * RecyclerView driven by MacroDataListChildAdapter.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MacroDataListModel;

public class MacroDataListAdapter extends BaseQuickAdapter<MacroDataListModel.MacroList, BaseViewHolder> {

    public MacroDataListAdapter() {
        super(R.layout.item_macro_data_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MacroDataListModel.MacroList item) {
        bindList(helper, item);
    }

    /**
     * 绑定列表数据
     */
    protected void bindList(BaseViewHolder helper, MacroDataListModel.MacroList item) {
        helper.setText(R.id.tv_title, item.getName());
        // A new child adapter is created and attached on every bind, so a recycled header never
        // shows the previous group's children. setNewData then fills it with this group's list.
        MacroDataListChildAdapter macroDataAdapter = new MacroDataListChildAdapter();
        RecyclerView rv = helper.getView(R.id.rv_content);
        rv.setAdapter(macroDataAdapter);
        macroDataAdapter.setNewData(item.getChildList());
    }

}
