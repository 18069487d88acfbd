/*
 * Lists articles by title and publish time. The publish time is shown in one of three ways
 * depending on its age: today's items show a short time in the brand colour, other items from this
 * year show a short time in the secondary colour, and older items show a date in the secondary
 * colour.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class HotInfoAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    public HotInfoAdapter() {
        super(R.layout.item_hot_info);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticlesBean articlesBean) {
        bindItem(baseViewHolder, articlesBean);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, ArticlesBean item) {
        // Passes the article id and the title view to ReadArticalUtils, which sets the title's
        // text colour before the text is bound.
        ReadArticalUtils.setArticleTextColor(mContext, item.getId(), baseViewHolder.getView(R.id.tv_title));

        baseViewHolder.setText(R.id.tv_title, item.getTitle());
        // The publish time is formatted once, and that text is used only to decide which of the
        // three display cases applies.
        String time = DateUtils.formatDateTime(Long.valueOf(item.getPublishTime()));
        // The current year is the part of getCurrentDate before its first "-".
        int curYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]);
        // The date part of the formatted publish time is compared with today's date text; a match
        // means the item was published today.
        if (DateUtils.getDatePart(time).equals(DateUtils.getCurrentDate())) {
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatShortTime(Long.valueOf(item.getPublishTime())));
            baseViewHolder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.brand_color));
        } else if (DateUtils.getYear(time) == curYear) {
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatShortTime(Long.valueOf(item.getPublishTime())));
            baseViewHolder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatDate(Long.valueOf(item.getPublishTime())));
            baseViewHolder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }
}
