/*
 * Lists selected products with a category label mapped from a string type code, the product name,
 * and a delete button whose taps go to the item child click listener. The first row gets a
 * distinct background.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.entity.SelectedCheckBoxData;

import java.util.List;

public class SelectedProductAdapter extends BaseQuickAdapter<SelectedCheckBoxData, BaseViewHolder> {
    private OnItemClickDeleteListener deleteListener;

    public SelectedProductAdapter(List<SelectedCheckBoxData> data) {
        super(R.layout.item_selected_product, data);
    }

    public SelectedProductAdapter() {
        super(R.layout.item_selected_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedCheckBoxData item) {
        bindSelected(helper, item);
    }

    protected void bindSelected(BaseViewHolder helper, SelectedCheckBoxData item) {
        // A null item binds nothing and leaves the recycled row's views as they were.
        if (item != null) {
            // Codes are compared as strings, so a null type or a code outside "1" to "7" and "9",
            // such as "8", leaves tv_type unchanged.
            if ("1".equals(item.getType())) {
                helper.setText(R.id.tv_type, "国际原油");
            } else if ("2".equals(item.getType())) {
                helper.setText(R.id.tv_type, "出厂价");
            } else if ("3".equals(item.getType())) {
                helper.setText(R.id.tv_type, "国内市场");
            } else if ("4".equals(item.getType())) {
                helper.setText(R.id.tv_type, "国际市场");
            } else if ("5".equals(item.getType())) {
                helper.setText(R.id.tv_type, "主营批发价");
            } else if ("6".equals(item.getType())) {
                helper.setText(R.id.tv_type, "主营零售价");
            } else if ("7".equals(item.getType()) || "9".equals(item.getType())) {
                helper.setText(R.id.tv_type, "基准价");
            }
            helper.setText(R.id.tv_name, item.getName());
            // Delete taps are reported through the adapter's item child click listener for the
            // host to handle.
            helper.addOnClickListener(R.id.iv_delete);
            // Set on every bind, so a row that moves away from position 0 gets the white
            // background back.
            if (helper.getAdapterPosition() == 0) {
                helper.setBackgroundRes(R.id.ll_selected_item, R.drawable.calendar_view_bg);
            } else {
                helper.setBackgroundRes(R.id.ll_selected_item, R.color.bg_white);
            }
        }
    }


    /**
     * 点击回调
     */
    public interface OnItemClickDeleteListener {
        void onItemDelete();
    }
}
