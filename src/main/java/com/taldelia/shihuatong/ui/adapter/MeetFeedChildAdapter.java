/*
 * Shows one meeting card inside a category strip: title, location, a formatted start date and a
 * cover image. Each card's width is set from the screen width, so about 2.4 cards are visible
 * across the strip.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MeetFeedBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MeetFeedChildAdapter extends BaseQuickAdapter<MeetFeedBean, BaseViewHolder> {
    public MeetFeedChildAdapter() {
        super(R.layout.item_meet_feed_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetFeedBean item) {
        renderChild(helper,item);
    }

    protected void renderChild(BaseViewHolder holder, MeetFeedBean item) {
        final FrameLayout frameLayout = holder.getView(R.id.fl_feed_child);
        // Clips children to the frame's outline, so the image follows the shape of the background,
        // for example its rounded corners.
        frameLayout.setClipToOutline(true);
        holder.setText(R.id.tv_title, item.meetingName);
        holder.setText(R.id.tv_location, item.generalLocation);
        // startDate is parsed as yyyyMMdd; if parsing or formatting throws, the stack trace is
        // printed and tv_date keeps whatever text it already had.
        try {
            holder.setText(R.id.tv_date, DateUtils.formatMeetDate(DateUtils.parseDate(item.startDate, new SimpleDateFormat("yyyyMMdd", Locale.CHINA))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView imageView = holder.getView(R.id.iv_feed_child);
        // The cast only works while the card's parent layout uses LinearLayout.LayoutParams; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        // Example: on a 1080 px wide screen at density 3, dpToPx(50) is 150, so the width is (1080
        // − 150) / 2.4 = 387.5, which the int cast truncates to 387 px.
        params.width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50.0f)) / 2.4f);
        frameLayout.setLayoutParams(params);
        // The same drawable is shown while loading and when the load fails.
        Glide.with(mContext)
                .load(item.imageUrl)
                .placeholder(R.drawable.replace_iv_no_date)
                .error(R.drawable.replace_iv_no_date)
                .into(imageView);
    }
}
