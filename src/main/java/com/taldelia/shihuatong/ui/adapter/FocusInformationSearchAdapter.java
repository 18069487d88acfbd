/*
 * Binds each followed-source article in search results to a row showing its title, its source unit
 * and its publish time. The title's typeface and colour depend on whether the article has been
 * read. The title is highlighted with the brand colour when a search keyword has been set. A tap
 * on the unit label is passed, with the row's position, to an optional listener set by the host.
 * Both the keyword and the listener are read again on every bind, so setting them only affects
 * rows bound afterwards.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ConcernMessageModel;
import com.taldelia.shihuatong.ui.listener.IunSubMessageViewClick;
import com.taldelia.shihuatong.utils.HighlightUtil;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

/**
 * 搜关注资讯适配器
 */
public class FocusInformationSearchAdapter extends BaseQuickAdapter<ConcernMessageModel.ArticlesBean, BaseViewHolder> {
    /**
     * When this is null, taps on the unit label do nothing.
     */
    @Nullable
    private IunSubMessageViewClick unitClickListener = null;
    /**
     * The search term to highlight. Null or empty shows the plain title. The adapter does not
     * refresh itself when this changes.
     */
    private String keyword;

    public FocusInformationSearchAdapter() {
        super(R.layout.item_information_adapter);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUnitClickListener(@Nullable IunSubMessageViewClick unitClickListener) {
        this.unitClickListener = unitClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConcernMessageModel.ArticlesBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(final BaseViewHolder holder, ConcernMessageModel.ArticlesBean item) {
        TextView tvTitle = holder.getView(R.id.tv_article_title);
        boolean isReadArticle = ReadArticalUtils.isArticleRead(mContext, String.valueOf(item.getArticleId()));
        // Unread articles use typeface 2 and read ones use typeface 1, so the title's look follows
        // the read state stored per article id.
        int typeFaceStyle = 2;
        if (isReadArticle) {
            typeFaceStyle = 1;
        }
        tvTitle.setTypeface(FontManager.getInstance().getTypeface(typeFaceStyle));
        ReadArticalUtils.setArticleTextColor(mContext, String.valueOf(item.getArticleId()), (TextView) holder.getView(R.id.tv_article_title));
        if (!TextUtils.isEmpty(keyword)) {
            // The title is trimmed before highlighting, so leading or trailing spaces neither show
            // up nor affect where the keyword is matched.
            tvTitle.setText(HighlightUtil.highlight(ContextCompat.getColor(mContext, R.color.brand_color), item.getLastArticleTitle().trim(), keyword));
        }else{
            tvTitle.setText(item.getLastArticleTitle().trim());
        }
        TextView tvUnit = holder.getView(R.id.tv_unit);
        tvUnit.setText(item.getUnitTitle());
        // A new listener is set on every bind because views are recycled. The position is read
        // when the tap happens, not when the row is bound.
        tvUnit.setOnClickListener(view -> onUnitClick(holder, view));
        String date = DateUtils.formatDateTime(item.getPublishTime());
        // The year is the first "-"-separated field of the current date string. It is used by the
        // same-year check below.
        String[] strs = DateUtils.getCurrentDate().split("-");
        int curYear = Integer.parseInt(strs[0]);
        // Today's items show a short time in the brand colour. Other items from this year show a
        // short time in the secondary colour. Older items show the full time in the secondary
        // colour.
        if (DateUtils.getDatePart(date).equals(DateUtils.getCurrentDate())) {
            holder.setText(R.id.tv_time, DateUtils.formatShortTime(item.getPublishTime()));
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.brand_color));
        } else if (DateUtils.getYear(date) == curYear) {
            holder.setText(R.id.tv_time, DateUtils.formatShortTime(item.getPublishTime()));
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            holder.setText(R.id.tv_time, DateUtils.formatFullTime(item.getPublishTime()));
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }


    /**
     * Forwards the holder's current adapter position, which includes any header rows the adapter
     * has.
     */
    private void onUnitClick(BaseViewHolder holder, View view) {
        if (null != unitClickListener) {
            unitClickListener.onClickUnitButton(holder.getAdapterPosition());
        }
    }
}
