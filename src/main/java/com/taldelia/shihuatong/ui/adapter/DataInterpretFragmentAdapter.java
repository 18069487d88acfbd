/*
 * Binds article rows in a list, where each row shows the title, a date taken from the item's time
 * and a background chosen by row position. convert hands each row to the protected bindArticle, so
 * a subclass can change the binding by overriding that one method. The title color comes from
 * ReadArticalUtils, keyed by the article id.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

import java.util.Calendar;

public class DataInterpretFragmentAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {


    public DataInterpretFragmentAdapter() {
        super(R.layout.item_data_interpret);

    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder helper, ArticlesBean item) {
        ReadArticalUtils.setArticleTextColor(mContext, item.getId(), helper.getView(R.id.tv_title));
        helper.setText(R.id.tv_title, item.getTitle());
        // The code uses getTimeStamp when it is positive and falls back to getTime otherwise, so a
        // zero or negative timestamp means the other field is used. The chosen value is then read
        // as epoch milliseconds.
        long time;
        if (item.getTimeStamp() > 0) {
            time = item.getTimeStamp();
        } else {
            time = item.getTime();
        }
        // DateUtils.isToday receives the millisecond value as a string. A date that falls today
        // gets brand_color, and any other date gets the secondary text color.
        if (DateUtils.isToday(time + "")) {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.brand_color));
        } else {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        helper.setText(R.id.tv_date, DateUtils.formatDate(calendar.getTime()));
        ConstraintLayout constraintLayout = helper.getView(R.id.csl_root);
        // The first row gets rounded top corners, the last row gets rounded bottom corners and
        // middle rows get the flat container color. With a single item, position 0 matches the
        // first branch, so only the top background is applied.
        if (helper.getAdapterPosition() == 0) {
            constraintLayout.setBackgroundResource(R.drawable.bg_box_top_radius_white_5dp);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            constraintLayout.setBackgroundResource(R.drawable.bg_box_bottom_radius_white_5dp);
        } else {
            constraintLayout.setBackgroundResource(R.color.bg_color_container);
        }
    }


}
