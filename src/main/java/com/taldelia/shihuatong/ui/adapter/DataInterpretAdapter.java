/*
 * Binds ArticlesBean items into item_data_interpret rows, with a title colored through
 * ReadArticalUtils from the article id and a formatted date. The date takes the brand color when
 * DateUtils.isToday accepts it and the secondary color otherwise. timeStamp is used when it is
 * above zero, otherwise time.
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

/**
 * 数据，报告，月报，周报，日报列表的adapter
 */
public class DataInterpretAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    public DataInterpretAdapter() {
        super(R.layout.item_data_interpret);
    }

    @Override
    protected void convert(BaseViewHolder helper,  ArticlesBean item) {
        bindArticle(helper,item);
    }

    protected void bindArticle(BaseViewHolder helper,  ArticlesBean item) {
        ReadArticalUtils.setArticleTextColor(mContext,item.getId(), helper.getView(R.id.tv_title));

        helper.setText(R.id.tv_title, item.getTitle());

        // Both branches do the same steps on different fields: the millisecond value, as a string,
        // goes to DateUtils.isToday, then into a Calendar and is formatted; a timeStamp of 0 or
        // below falls back to time.
        if (item.getTimeStamp() > 0) {//0表示默认值
            if (DateUtils.isToday(item.getTimeStamp() + "")) {
                helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.brand_color));
            } else {
                helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.getTimeStamp());
            helper.setText(R.id.tv_date, DateUtils.formatDate(calendar.getTime()));
        } else {
            if (DateUtils.isToday(item.getTime() + "")) {
                helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.brand_color));
            } else {
                helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.getTime());
            helper.setText(R.id.tv_date, DateUtils.formatDate(calendar.getTime()));
        }
    }
}
