/*
 * Draggable list of article categories for reordering columns. Each row shows the category name
 * and a drag handle. The handle is hidden only on the row whose name equals the literal "全部", and
 * the base class handles the actual item moves.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticleCategory;

import java.util.List;

public class DragColumnAdapter extends BaseItemDraggableAdapter<ArticleCategory, BaseViewHolder> {

    public DragColumnAdapter(List<ArticleCategory> data) {
        super(R.layout.item_column_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleCategory item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder helper, ArticleCategory item) {
        // categoryName must not be null, because equals is called on it. That one name hides the
        // drag handle, and every other name shows it.
        if (item.categoryName.equals("全部")) {
            helper.setGone(R.id.drag, false);
        } else {
            helper.setGone(R.id.drag, true);
        }
        helper.setText(R.id.tv_product_name, item.categoryName);
    }

}
