/*
 * Binds search-result rows for daily price reports. The title is the report date as yyyyMMdd in 【】
 * brackets, then the report name. The current keyword is highlighted in it through HighlightUtil,
 * and the title is tinted by read state from the report id. The time field follows the same rules
 * as the daily list: today's update shows the short time in the brand color, this year's shows the
 * short time in the secondary color, and older ones show the full date in the secondary color.
 * setKeyword must be called before binding for highlighting to apply.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.utils.HighlightUtil;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class IndustryPriceDailySearchAdapter extends BaseQuickAdapter {
    /**
     * Null until setKeyword is called; null or empty shows the plain title.
     */
    private String keyword;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSearchResult(helper, (IndustryPriceDailyModel.ListBean) item);
    }

    public IndustryPriceDailySearchAdapter() {
        super(R.layout.item_industry_price_daily_search_result);
    }

    protected void bindSearchResult(BaseViewHolder viewHolder, IndustryPriceDailyModel.ListBean priceDailyBean) {
        ReadArticalUtils.setArticleTextColor(mContext,String.valueOf(priceDailyBean.getId()),viewHolder.getView(R.id.tv_info_title));
        // The same TextView was tinted just above, so the highlighted text is set on a view whose
        // read-state color is already chosen.
        TextView tvTitle = viewHolder.getView(R.id.tv_info_title);

        if (!TextUtils.isEmpty(keyword)) {
            tvTitle.setText(HighlightUtil.highlight(ContextCompat.getColor(mContext, R.color.brand_color)
                    , "【"+DateUtils.format(priceDailyBean.getDailyDate(),"yyyyMMdd")+"】"+priceDailyBean.getReportName(), keyword));
        } else {
            tvTitle.setText("【"+DateUtils.format(priceDailyBean.getDailyDate(),"yyyyMMdd")+"】"+priceDailyBean.getReportName());
        }

        String date = DateUtils.formatDateTime(priceDailyBean.getUpdateTime());
        // The current year comes from the first "-" field of getCurrentDate().
        int year = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]);
        // The date part of the formatted update time is compared as text with the current date
        // string, so both must share one format for the brand-colored "today" case.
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

    /**
     * Rows already bound keep their old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
