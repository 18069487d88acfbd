/*
 * Lists recommended articles, binding only each article's title into the row's content text view,
 * with the item layout fixed by the no-argument constructor.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;

public class RecommendArticleAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {
    public RecommendArticleAdapter() {
        super(R.layout.item_recommend_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticleItem(helper,item);
    }

    protected void bindArticleItem(BaseViewHolder helper, ArticlesBean item) {
        helper.setText(R.id.tv_content,item.getTitle());
    }
}
