/*
 * Binds article rows with a title tinted by read state, an optional summary, and a publish time
 * whose colour depends on its format.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class TodayHeadlineAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    public TodayHeadlineAdapter() {
        super(R.layout.common_item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(final BaseViewHolder holder, final ArticlesBean article) {
        // The title colour is chosen from the article id before the text is set.
        ReadArticalUtils.setArticleTextColor(mContext, article.getId(), holder.getView(R.id.tv_title));
        holder.setText(R.id.tv_title, article.getTitle());
        if (!StringUtils.isEmpty(article.getArticleSummary())) {
            // setVisible toggles between VISIBLE and INVISIBLE, so a row without a summary still
            // reserves the summary's space. The text is cleared so recycled rows show nothing
            // stale.
            holder.setVisible(R.id.tv_abstract, true);
            holder.setText(R.id.tv_abstract, article.getArticleSummary());
        } else {
            holder.setVisible(R.id.tv_abstract, false);
            holder.setText(R.id.tv_abstract, "");
        }
        // A time containing "-" reads as a date and gets the muted colour; other values, null
        // included, get the primary colour.
        if (article.getPublishTime() != null && article.getPublishTime().contains("-")) {
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.font_sub_text));
        } else {
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        // The time text is set after its colour on every bind, so both always match the current
        // article.
        holder.setText(R.id.tv_time, article.getPublishTime());
    }
}
