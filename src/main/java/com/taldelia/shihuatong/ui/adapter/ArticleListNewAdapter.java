/*
 * Binds articles into the new-style list: the title takes its read-state colour, and the date line
 * is either reformatted or shown raw, depending on its form.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class ArticleListNewAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    public ArticleListNewAdapter() {
        super(R.layout.item_article_new_list);
    }

    //文章列表的Holder
    protected void bindArticle(BaseViewHolder helper, final ArticlesBean articles) {
        ReadArticalUtils.setArticleTextColor(mContext, articles.getId(), helper.getView(R.id.tv_title));
        helper.setText(R.id.tv_title, articles.getTitle());
        // A time containing "-" is parsed as a date and reformatted in the secondary colour. Any
        // other value, including null, is shown as it stands in the brand colour.
        if (articles.getPublishTime() != null && articles.getPublishTime().contains("-")) {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            // If parsing or formatting throws, the trace is printed and the date view keeps
            // whatever text it held before.
            try {
                helper.setText(R.id.tv_date, DateUtils.formatDate(DateUtils.parseDate(articles.getPublishTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.brand_color));
            helper.setText(R.id.tv_date, articles.getPublishTime());
        }
    }
}
