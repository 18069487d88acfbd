/*
 * Binds a weekly or monthly report article into an item_week_monthly_report row, showing its title
 * and a date whose color depends on how recent it is; convert only delegates to the protected
 * bindArticle.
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

//周月报adapter
public class WeekOfMonthlyReportAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {
    public WeekOfMonthlyReportAdapter() {
        super(R.layout.item_week_monthly_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder helper, ArticlesBean item) {
        // Title styling comes from ReadArticalUtils, keyed by the article id, and is applied
        // before the title text is set.
        ReadArticalUtils.setArticleTextColor(mContext, item.getId(), helper.getView(R.id.tv_title));

        helper.setText(R.id.tv_title, item.getTitle());// 标题

        // The timestamp field is used when positive; zero or a negative value falls back to
        // getTime. The chosen milliseconds drive both the date color and the formatted text.
        long timeLong;
        if (item.getTimeStamp() > 0) {
            timeLong = item.getTimeStamp();
        } else {
            timeLong = item.getTime();
        }
        if (DateUtils.isRecent("" + timeLong)) {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.brand_color));
        } else {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }

        // The millisecond value is turned into a Date through a Calendar so that
        // DateUtils.formatDate can format it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeLong);

        helper.setText(R.id.tv_date, DateUtils.formatDate(calendar.getTime()));// date
    }

}
