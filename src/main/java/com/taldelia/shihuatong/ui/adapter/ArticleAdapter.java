/*
 * Binds article items into rows of the home child list, each showing a title and a publish-time
 * line. Title colour comes from the read-state helper, and the publish-time colour depends on
 * whether the time string contains a "-".
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    public ArticleAdapter(List<ArticlesBean> data) {
        super(R.layout.item_homechildlist, data);
    }

    public ArticleAdapter() {
        super(R.layout.item_homechildlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    /**
     * A null item leaves the row as it is. An empty title or publish time skips its setText, so a
     * recycled row keeps the text it showed before.
     */
    protected void bindArticle(BaseViewHolder helper, ArticlesBean articles) {
        if (articles == null) return;
        // The read-state colour is applied to the title view before its text is set, and it is
        // applied even when the title is empty.
        ReadArticalUtils.setArticleTextColor(mContext, articles.getId(), helper.getView(R.id.tv_title));
        if (!StringUtils.isEmpty(articles.getTitle()))
            helper.setText(R.id.tv_title, articles.getTitle());
        // The colour is chosen only when mContext is set, and a null publish time takes the
        // same colour as one without a "-".
        if(mContext != null)
        if (articles.getPublishTime() != null && articles.getPublishTime().contains("-")) {
            helper.setTextColor(R.id.tv_sub, ContextCompat.getColor(mContext, R.color.font_sub_text));
        } else {
            helper.setTextColor(R.id.tv_sub, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        // This checks the same publish time that chose the colour above, so a null or empty time
        // gets a colour but no new text.
        if (!StringUtils.isEmpty(articles.getPublishTime()))
            helper.setText(R.id.tv_sub, articles.getPublishTime());
    }
}
