/*
 * Binds global search article results to rows showing the title and publish time. The title colour
 * follows the article's read state. The server-provided highlight text is applied only when both
 * the title and the highlight are present. The publish time arrives as text and is parsed to a
 * long before formatting. It is then shown in one of three styles according to how recent it is.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.GlobalArticleItemBean;
import com.taldelia.shihuatong.utils.HighlightUtil;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

/**
 * 资讯 子视图
 */
public class GlobalSearchInformationAdapter extends BaseQuickAdapter<GlobalArticleItemBean, BaseViewHolder> {

    public GlobalSearchInformationAdapter() {
        super(R.layout.item_global_search_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, GlobalArticleItemBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(final BaseViewHolder holder, GlobalArticleItemBean item) {
        // The colour is applied before the text is set, so it holds whichever title form is chosen
        // below.
        ReadArticalUtils.setArticleTextColor(mContext, String.valueOf(item.getId()), holder.getView(R.id.tv_info_title));
        // The highlight version is used only when both strings are non-empty. If either is
        // missing, the plain title is shown, so a null title is displayed as given rather than
        // passed to the highlighter.
        if (StringUtils.isEmpty(item.getHighLightTitle()) || StringUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.tv_info_title, item.getTitle());
        } else {
            holder.setText(R.id.tv_info_title, HighlightUtil.highlight(item.getTitle(), item.getHighLightTitle()));
        }
        // The publish time must be numeric text, because Long.valueOf throws on anything else.
        String date = DateUtils.formatDateTime(Long.valueOf(item.getPublishTime()));
        String[] strs = DateUtils.getCurrentDate().split("-");
        int curYear = Integer.parseInt(strs[0]);
        // The date part is compared with today. For example, an item from earlier today shows a
        // short time in the brand colour, one from an earlier month of this year shows a short
        // time in the secondary colour, and one from last year shows the full time.
        if (DateUtils.getDatePart(date).equals(DateUtils.getCurrentDate())) {
            holder.setText(R.id.tv_info_time, DateUtils.formatShortTime(Long.valueOf(item.getPublishTime())));
            holder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.brand_color));
        } else if (DateUtils.getYear(date) == curYear) {
            holder.setText(R.id.tv_info_time, DateUtils.formatShortTime(Long.valueOf(item.getPublishTime())));
            holder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            holder.setText(R.id.tv_info_time, DateUtils.formatFullTime(Long.valueOf(item.getPublishTime())));
            holder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }
}
