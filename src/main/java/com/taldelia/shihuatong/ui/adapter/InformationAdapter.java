/*
 * Binds information list rows: the title, tinted by read state from the item id, and a time taken
 * from the item's timestamp. A timestamp from today shows the short time in the rise color, one
 * from earlier this year shows the short time in the flat color, and an older one shows the full
 * date in the flat color.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.InformationListModel;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class InformationAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInformation(helper, (InformationListModel.InformationBean) item);
    }

    public InformationAdapter() {
        super(R.layout.item_information);
    }

    protected void bindInformation(BaseViewHolder viewHolder, InformationListModel.InformationBean informationBean) {
        ReadArticalUtils.setArticleTextColor(mContext,String.valueOf(informationBean.getId()),viewHolder.getView(R.id.tv_info_title));
        viewHolder.setText(R.id.tv_info_title, informationBean.getTitle());

        String date = DateUtils.formatDateTime(informationBean.getTimeStamp());
        // The current year is the first "-"-separated field of getCurrentDate(), so that string
        // must begin with the year.
        int year = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]);
        // The date part of the formatted timestamp must match getCurrentDate() as text for the
        // rise-colored "today" branch.
        if (DateUtils.getDatePart(date).equals(DateUtils.getCurrentDate())) {
            viewHolder.setText(R.id.tv_info_time, DateUtils.formatShortTime(informationBean.getTimeStamp()));
            viewHolder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.rise_color));
        } else if (DateUtils.getYear(date) == year) {
            viewHolder.setText(R.id.tv_info_time, DateUtils.formatShortTime(informationBean.getTimeStamp()));
            viewHolder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.flat_color));
        } else {
            viewHolder.setText(R.id.tv_info_time, DateUtils.formatDate(informationBean.getTimeStamp()));
            viewHolder.setTextColor(R.id.tv_info_time, ContextCompat.getColor(mContext, R.color.flat_color));
        }
    }
}
