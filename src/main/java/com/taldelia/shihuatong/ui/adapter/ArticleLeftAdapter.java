/*
 * Lists article columns as a vertical channel menu. The selected column gets a white background
 * and the others a transparent one, based on each column's isSelected flag.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticleColumns;

import java.util.List;

public class ArticleLeftAdapter extends BaseQuickAdapter<ArticleColumns, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ArticleColumns item) {
        bindColumn(helper, item);
    }

    public ArticleLeftAdapter() {
        super(R.layout.item_article_left);
    }

    protected void bindColumn(BaseViewHolder helper, ArticleColumns articleColumns) {
        helper.setText(R.id.tv_channel, articleColumns.name);
        if (articleColumns.isSelected) {
            helper.setBackgroundColor(R.id.tv_channel, Color.WHITE);
        } else {
            helper.setBackgroundColor(R.id.tv_channel, Color.TRANSPARENT);
        }
    }

    /**
     * This only rewrites the flags, leaving exactly index i selected. It does not notify the
     * adapter, so rows change colour only when they are bound again. An index out of range clears
     * every selection.
     */
    public void selectColumn(int i) {
        List<ArticleColumns> data = getData();
        for (int j = 0; j < data.size(); j++) {
            if (j == i) {
                data.get(j).isSelected = true;
            } else {
                data.get(j).isSelected = false;
            }
        }
    }
}
