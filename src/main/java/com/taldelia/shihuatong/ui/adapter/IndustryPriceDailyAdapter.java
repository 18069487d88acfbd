/*
 * Binds daily price report rows. The title is the report date as yyyyMMdd in 【】 brackets, then the
 * report name, tinted by ReadArticalUtils according to the report id. The time field depends on
 * how old the update time is. An update from today shows the short time in the brand color, one
 * from earlier this year shows the short time in the secondary color, and an older one shows the
 * full date in the secondary color.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class IndustryPriceDailyAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPriceDaily(helper, (IndustryPriceDailyModel.ListBean) item);
    }

    public IndustryPriceDailyAdapter() {
        super(R.layout.item_industry_price_daily);
    }

    protected void bindPriceDaily(BaseViewHolder viewHolder, IndustryPriceDailyModel.ListBean priceDailyBean) {
        ReadArticalUtils.setArticleTextColor(mContext,String.valueOf(priceDailyBean.getId()),viewHolder.getView(R.id.tv_info_title));
        viewHolder.setText(R.id.tv_info_title, "【"+DateUtils.format(priceDailyBean.getDailyDate(),"yyyyMMdd")+"】"+priceDailyBean.getReportName());

        String date = DateUtils.formatDateTime(priceDailyBean.getUpdateTime());
        // The current year is read from the first "-"-separated field of getCurrentDate(), so that
        // string has to start with the year.
        int year = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]);
        // The date part of the formatted update time is compared as text with getCurrentDate(), so
        // the "today" branch only matches when both use the same date format.
        if (DateUtils.getDatePart(date).equals(DateUtils.getCurrentDate())) {
            viewHolder.setText(R.id.tv_info_time, DateUtils.formatShortTime(priceDailyBean.getUpdateTime()));
            viewHolder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.brand_color));
        } else if (DateUtils.getYear(date) == year) {
            viewHolder.setText(R.id.tv_info_time, DateUtils.formatShortTime(priceDailyBean.getUpdateTime()));
            viewHolder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            viewHolder.setText(R.id.tv_info_time, DateUtils.formatDate(priceDailyBean.getUpdateTime()));
            viewHolder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }
}
