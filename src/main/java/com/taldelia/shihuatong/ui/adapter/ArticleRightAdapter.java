/*
 * Binds articles into the common article row: a title with its read-state colour, and a time line
 * whose colour depends on the time string's form.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.ui.fragment.ArticleFragment;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class ArticleRightAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    private Activity activity;
    private ArticleFragment fragment;

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    public ArticleRightAdapter(Activity activity, ArticleFragment articleFragment) {
        super(R.layout.common_item_article);
        this.activity = activity;
        this.fragment = articleFragment;
    }

    //文章列表的Holder
    protected void bindArticle(final BaseViewHolder helper, final ArticlesBean articles) {
        ReadArticalUtils.setArticleTextColor(mContext, articles.getId(), helper.getView(R.id.tv_title));
        helper.setText(R.id.tv_title, articles.getTitle());
        // A time containing "-" uses the sub-text colour, and anything else, including null, uses
        // the primary colour. The same colour rule appears in ArticleAdapter.
        if (articles.getPublishTime() != null && articles.getPublishTime().contains("-")) {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.font_sub_text));
        } else {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        // Unlike the null and empty checks in ArticleAdapter, the time is always set here, so a
        // null value is passed straight to setText.
        helper.setText(R.id.tv_time, articles.getPublishTime());
    }
}
