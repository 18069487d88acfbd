/*
 * Shows the days of a week as title and content cells. The cell whose date equals the date
 * CalendarActivity reports as selected is highlighted.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CalendarWeekBean;
import com.taldelia.shihuatong.ui.activity.CalendarActivity;

public class CalendarWeekAdapter extends BaseQuickAdapter<CalendarWeekBean, BaseViewHolder> {
    /**
     * Queried on every bind, so a redraw after the selection changes moves the highlight.
     */
    private CalendarActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, CalendarWeekBean item) {
        bindWeek(helper, item);
    }


    public CalendarWeekAdapter(CalendarActivity activity) {
        super(R.layout.item_calendar_week);
        this.activity = activity;
    }

    protected void bindWeek(BaseViewHolder helper, CalendarWeekBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        LinearLayout llContent = helper.getView(R.id.ll_content);
        // Without an activity, or with an empty selected date, every cell takes the plain look.
        if (activity != null && !StringUtils.isEmpty(activity.getSelectedDate())) {
            // The selected cell gets the red box background and the anti text colour on both
            // labels, and the others get the page background and secondary colour; item.getDate()
            // must be non-null.
            llContent.setBackgroundResource(item.getDate().equals(activity.getSelectedDate()) ?
                    R.drawable.bg_box_red_5dp : R.color.bg_color_page);

            helper.setTextColor(R.id.tv_title, item.getDate().equals(activity.getSelectedDate()) ?
                    ContextCompat.getColor(mContext, R.color.text_colort_anti) :
                    ContextCompat.getColor(mContext, R.color.text_color_secondary));
            helper.setTextColor(R.id.tv_content, item.getDate().equals(activity.getSelectedDate()) ?
                    ContextCompat.getColor(mContext, R.color.text_colort_anti) :
                    ContextCompat.getColor(mContext, R.color.text_color_secondary));

        } else {
            // Both branches set the background and both text colours, so a recycled cell never
            // keeps an old highlight.
            llContent.setBackgroundResource(R.color.bg_color_page);
            helper.setTextColor(R.id.tv_title,ContextCompat.getColor(mContext, R.color.text_color_secondary));
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }

    }

}
