/*
 * Shows article columns as equal-width cells in a popup, marking the selected column with the
 * brand colour and a selected background.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticleColumns;

public class ColumnHorizontalPopupAdapter extends BaseQuickAdapter<ArticleColumns, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ArticleColumns item) {
        bindColumn(helper, item);
    }

    public ColumnHorizontalPopupAdapter() {
        super(R.layout.pop_column_item);
    }


    /**
     * Cell width is a quarter of the screen width after removing eight 5 dp paddings: a 1080 px
     * screen where 5 dp is 15 px gives (1080 - 120) / 4 = 240 px, with any remainder truncated.
     */
    protected void bindColumn(BaseViewHolder helper, ArticleColumns item) {
        TextView textView = (TextView) helper.getView(R.id.pop_title);
        textView.setText(item.name);
        textView.setTextColor(item.isSelected ? mContext.getResources().getColor(R.color.brand_color) :
                mContext.getResources().getColor(R.color.text_color_primary));
        //设置ROOT的宽度为屏幕除去所有LEFT和RIGHT-PADDING之后的平均值
        helper.itemView.getLayoutParams().width = (mContext.getResources().getDisplayMetrics().widthPixels -
                ScreenUtils.dpToPx(5.0F) * 8) / 4;
        helper.setBackgroundRes(R.id.root, item.isSelected ?
                R.drawable.bg_leaderboard_popup_tv_selected : R.drawable.bg_leaderboard_popup_tv_unselected);

        // Clicks on the root reach the adapter's item-child click listener, not its item click
        // listener.
        helper.addOnClickListener(R.id.root);

    }


}
