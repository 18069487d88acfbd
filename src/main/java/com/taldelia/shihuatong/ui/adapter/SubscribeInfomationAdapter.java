/*
 * Binds subscribed article rows with three parts: a title styled by read state, a unit name that
 * reports clicks through IunSubMessageViewClick, and a publish time whose format and color depend
 * on how recent it is. The click listener is optional and is set after construction.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ConcernMessageModel;
import com.taldelia.shihuatong.ui.listener.IunSubMessageViewClick;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class SubscribeInfomationAdapter extends BaseQuickAdapter<ConcernMessageModel.ArticlesBean, BaseViewHolder> {

    private IunSubMessageViewClick clickListener = null;

    public SubscribeInfomationAdapter() {
        super(R.layout.item_information_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConcernMessageModel.ArticlesBean item) {
        bindArticle(helper, item);
    }

    public void setClickListener(IunSubMessageViewClick l) {
        this.clickListener = l;
    }

    /**
     * 绑定数据
     *
     * @param helper holder
     * @param item   item
     */
    protected void bindArticle(BaseViewHolder helper, ConcernMessageModel.ArticlesBean item) {
        // 根据已读状态设置字体
        TextView textView = (TextView) helper.getView(R.id.tv_article_title);
        // Typeface index 1 is used for articles that ReadArticalUtils reports as read and index 2
        // for unread ones, keyed by the article id as a string.
        textView.setTypeface(FontManager.getInstance().getTypeface(ReadArticalUtils.isArticleRead
                (mContext, String.valueOf(item.getArticleId())) ? 1 :
                2));

        // 设置已读字体现实
        ReadArticalUtils.setArticleTextColor(mContext, String.valueOf(item.getArticleId()), helper.getView(R.id.tv_article_title));
        // 设置资讯标题
        textView.setText(item.getLastArticleTitle().trim());
        // 设置单位名
        TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);
        tvUnit.setText(item.getUnitTitle());
        // The lambda reads the holder's position when the tap happens, not when the row was bound,
        // so a moved row reports its current place.
        tvUnit.setOnClickListener(v -> onUnitClicked(helper, v));
        // 设置时间
        String createTime = DateUtils.formatDateTime(item.getPublishTime());
        // The current year is the text before the first '-' of getCurrentDate(), parsed as an int.
        int currentYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]);
        // Items from today show the short time in the brand color. Other items from this year show
        // the short time in the secondary color, and older ones show the date in the secondary
        // color.
        if (DateUtils.getDatePart(createTime).equals(DateUtils.getCurrentDate())) {
            helper.setText(R.id.tv_time, DateUtils.formatShortTime(item.getPublishTime()));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.brand_color));
        } else if (DateUtils.getYear(createTime) == currentYear) {
            helper.setText(R.id.tv_time, DateUtils.formatShortTime(item.getPublishTime()));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            helper.setText(R.id.tv_time, DateUtils.formatDate(item.getPublishTime()));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }

    private void onUnitClicked(BaseViewHolder helper, View v) {
        // Position 0 is never reported, and other positions are shifted down by one; a tap on
        // adapter position 3 reaches the listener as 2.
        if (clickListener != null && helper.getAdapterPosition() > 0) {
            clickListener.onClickUnitButton(helper.getAdapterPosition() - 1);
        }
    }
}
