/*
 * Renders one meeting row in the filtered results list, with a clipped cover image, the name, the
 * location and the start date. The date is parsed from yyyyMMdd and then formatted by
 * DateUtils.formatMeetDate.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MeetFeedBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 搜索条件下的会议资讯
 */
public class MeetFilterFeedAdapter extends BaseQuickAdapter<MeetFeedBean, BaseViewHolder> {
    public MeetFilterFeedAdapter() {
        super(R.layout.item_meet_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetFeedBean item) {
        renderFilterItem(helper,item);
    }

    protected void renderFilterItem(BaseViewHolder holder, MeetFeedBean item) {
        FrameLayout flRoot = holder.getView(R.id.fl_root);
        // Clipping to the outline makes the image follow the root's background shape.
        flRoot.setClipToOutline(true);
        // One drawable serves as both the placeholder and the error image.
        Glide.with(mContext)
                .load(item.imageUrl)
                .placeholder(R.drawable.replace_iv_no_date)
                .error(R.drawable.replace_iv_no_date)
                .into((ImageView) holder.getView(R.id.iv_meet_filter));
        holder.setText(R.id.tv_meet_filter_name, item.meetingName);
        holder.setText(R.id.tv_meet_filter_location, item.generalLocation);
        // If parsing or formatting fails, the exception is only printed, and the date view keeps
        // its previous text.
        try {
            holder.setText(R.id.tv_meet_filter_date,DateUtils.formatMeetDate(DateUtils.parseDate(item.startDate, new SimpleDateFormat("yyyyMMdd", Locale.CHINA))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
