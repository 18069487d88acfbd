/*
 * Shows hot search articles as a list of titles; convert passes each ArticlesBean to
 * bindHotArticle, which sets only the title text.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;

public class SearchHotArticleAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {
    public SearchHotArticleAdapter() {
        super(R.layout.item_search_hot_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindHotArticle(helper, item);
    }

    protected void bindHotArticle(BaseViewHolder helper, ArticlesBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
