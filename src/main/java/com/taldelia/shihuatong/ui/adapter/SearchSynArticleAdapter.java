/*
 * Binds article search results. The title has the highlight term marked when both the title and
 * the highlight are non-empty. The publish time's format and color depend on whether it falls
 * today, earlier this year, or in an earlier year.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SearchAllModel;
import com.taldelia.shihuatong.utils.HighlightUtil;

public class SearchSynArticleAdapter extends BaseQuickAdapter<SearchAllModel.ArticlesBean.ArticleSearchListBean, BaseViewHolder> {

    public SearchSynArticleAdapter() {
        super(R.layout.item_search_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.ArticlesBean.ArticleSearchListBean item) {
        bindSynArticle(helper, item);
    }

    protected void bindSynArticle(BaseViewHolder helper, SearchAllModel.ArticlesBean.ArticleSearchListBean item) {
        // If either string is empty, the plain title is shown with no highlighting.
        if (StringUtils.isEmpty(item.getHighLightTitle()) || StringUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_article_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_article_title, HighlightUtil.highlight(item.getTitle(), item.getHighLightTitle()));
        }

        // The formatted publish time is parsed again by getDatePart and getYear, so those helpers
        // must accept formatDateTime's output.
        String publishTime = DateUtils.formatDateTime(item.getPublishTime());
        // The current year is the text before the first "-" of the current date string, which
        // assumes a year-first format; a non-numeric part throws NumberFormatException.
        int thisYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]);
        // 今日发表用品牌色，今年发表显示短日期，往年发表显示完整日期
        if (DateUtils.getDatePart(publishTime).equals(DateUtils.getCurrentDate())) {
            helper.setText(R.id.tv_article_publishtime, DateUtils.formatShortTime(item.getPublishTime()));
            helper.setTextColor(R.id.tv_article_publishtime, ContextCompat.getColor(mContext, R.color.brand_color));
        } else if (DateUtils.getYear(publishTime) == thisYear) {
            helper.setText(R.id.tv_article_publishtime, DateUtils.formatShortTime(item.getPublishTime()));
            helper.setTextColor(R.id.tv_article_publishtime, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            helper.setText(R.id.tv_article_publishtime, DateUtils.formatDate(item.getPublishTime()));
            helper.setTextColor(R.id.tv_article_publishtime, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }
}
