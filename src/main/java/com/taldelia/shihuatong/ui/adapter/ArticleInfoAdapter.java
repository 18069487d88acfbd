/*
 * Binds column articles into one of two layouts within the same item: a compact title-and-time
 * row, or a summary block with title, summary text and time. Both branches share bindTitleAndTime,
 * which sets the read-state colour, an optional highlighted title and a coloured, formatted time.
 * Only the container that matches the article's view type is left visible.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.HighlightUtil;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

import java.util.Calendar;

public class ArticleInfoAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    public ArticleInfoAdapter(Activity activity) {
        super(R.layout.common_column_article);
        this.activity = activity;
    }

    protected void bindArticle(BaseViewHolder helper, ArticlesBean articles) {
        // Both containers are hidden first, so a recycled row that last showed the other layout
        // does not show both at once.
        helper.setGone(R.id.csl_view_title_list, false);
        helper.setGone(R.id.ll_view_summary, false);
        // View type 0 selects the title-list layout. Any other value, not only 1, selects the
        // summary layout.
        if (articles.getViewType() == 0) {
            helper.setGone(R.id.csl_view_title_list, true);
            FontTextView tv_view_title_list_title = helper.getView(R.id.tv_view_title_list_title);
            FontTextView tv_view_title_list_time = helper.getView(R.id.tv_view_title_list_time);
            bindTitleAndTime(articles, tv_view_title_list_title, tv_view_title_list_time);
        } else {
            helper.setGone(R.id.ll_view_summary, true);
            FontTextView tv_view_summary_title = helper.getView(R.id.tv_view_summary_title);
            FontTextView tv_view_summary_content = helper.getView(R.id.tv_view_summary_content);
            FontTextView tv_view_summary_time = helper.getView(R.id.tv_view_summary_time);
            bindTitleAndTime(articles, tv_view_summary_title, tv_view_summary_time);
            tv_view_summary_content.setText(articles.getArticleSummary());
            // The summary text gets the same read-state colour as the title, so both dim together
            // once the article is read.
            ReadArticalUtils.setArticleTextColor(mContext, articles.getId(), tv_view_summary_content);
        }
    }

    /**
     * Used by both layouts, so the title highlighting, time colour and time format stay the same
     * in each.
     */
    private void bindTitleAndTime(ArticlesBean articles, FontTextView titleTextView, FontTextView timeTextView) {
        ReadArticalUtils.setArticleTextColor(mContext, articles.getId(), titleTextView);
        // Highlighting runs only when both the title and the highlight text are non-empty.
        // Otherwise the plain title is set, which may be null or empty.
        if (StringUtils.isEmpty(articles.getHighLightTitle()) || StringUtils.isEmpty(articles.getTitle())) {
            titleTextView.setText(articles.getTitle());
        } else {
            titleTextView.setText(HighlightUtil.highlight(articles.getTitle(), articles.getHighLightTitle()));
        }
        // The timestamp is passed to isToday as its decimal string. An article from today gets the
        // brand colour, and anything else gets the secondary text colour.
        if (DateUtils.isToday(articles.getTimeStamp() + "")) {
            timeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
        } else {
            timeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
        // The timestamp is read as epoch milliseconds and goes through a Calendar in the device's
        // default time zone before it is formatted.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(articles.getTimeStamp());

        timeTextView.setText(DateUtils.formatFullTime(calendar.getTime()));
    }
}
