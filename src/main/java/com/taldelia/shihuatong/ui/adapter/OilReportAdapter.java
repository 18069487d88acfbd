/*
 * Lists oil reports from ArticlesBean items, showing the title, the content and a publish date
 * whose colour and length depend on the current date.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;

import java.util.Date;

/**
 * 油品报告列表适配器
 */
public class OilReportAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReport(helper, (ArticlesBean) item);
    }

    public OilReportAdapter() {
        super(R.layout.item_oil_report);
    }

    /**
     * 在适配器中写入资源
     */
    protected void bindReport(BaseViewHolder helper, ArticlesBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        // Today's items use the brand colour.
        if (item.getPublishTime() != null && item.getPublishTime().contains(DateUtils.getCurrentDate())) {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.brand_color));
        } else {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.text_color_primary));
        }
        // When the publish time contains the current year, its first five characters are dropped,
        // so a year-first text such as yyyy-MM-dd becomes MM-dd. A null or any other text is shown
        // whole.
        if (item.getPublishTime() != null && item.getPublishTime().contains(DateUtils.formatYear(new Date()))) {
            helper.setText(R.id.tv_date, item.getPublishTime().substring(5, item.getPublishTime().length()));
        } else {
            helper.setText(R.id.tv_date, item.getPublishTime());
        }
    }
}
