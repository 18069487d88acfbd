/*
 * Binds each article to a report row. The title is tinted by ReadArticalUtils from the article id,
 * and the date is formatted and coloured with the brand colour when it falls on today.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

import java.util.Calendar;

public class SubscribeReportListAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    public SubscribeReportListAdapter() {
        super(R.layout.item_subscribe_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder holder, ArticlesBean article) {
        ReadArticalUtils.setArticleTextColor(mContext, article.getId(), holder.getView(R.id.tv_title));
        holder.setText(R.id.tv_title, article.getTitle());

        // A positive timeStamp wins and anything else falls back to time. For example, timeStamp 0
        // with time 5000 uses 5000.
        long timeStamp = article.getTimeStamp() > 0 ? article.getTimeStamp() : article.getTime();
        // DateUtils.isToday receives the value as a decimal string.
        if (DateUtils.isToday(timeStamp + "")) {
            holder.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.brand_color));
        } else {
            holder.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
        Calendar calendar = Calendar.getInstance();
        // The value is taken as milliseconds since the epoch and read in the device's default time
        // zone.
        calendar.setTimeInMillis(timeStamp);
        holder.setText(R.id.tv_date, DateUtils.formatDate(calendar.getTime()));
    }
}
