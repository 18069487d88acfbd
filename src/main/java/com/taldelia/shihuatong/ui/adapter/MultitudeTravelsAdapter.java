/*
 * Renders one article or video entry: a title coloured by read state, a publish date shown as
 * MM-dd, and a thumbnail plus watermark chosen by type. The date turns brand_color when
 * DateUtils.isRecent accepts the publish time and is text_color_secondary otherwise.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MultitudeTravelsModel;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

import java.util.Calendar;

public class MultitudeTravelsAdapter extends BaseQuickAdapter<MultitudeTravelsModel.ArticlesBean, BaseViewHolder> {
    public MultitudeTravelsAdapter() {
        super(R.layout.item_multitude_travels_feed);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultitudeTravelsModel.ArticlesBean item) {
        renderArticle(helper,item);
    }

    protected void renderArticle(BaseViewHolder holder, MultitudeTravelsModel.ArticlesBean item) {
        // The title colour comes from ReadArticalUtils, keyed by the id as a string; calling
        // toString means id must not be null.
        ReadArticalUtils.setArticleTextColor(mContext, item.id.toString(), holder.getView(R.id.tv_feed_title));
        holder.setText(R.id.tv_feed_title, item.title);
        // The recency check gets publishTime as a string, while the displayed date below uses it
        // as epoch milliseconds.
        if (DateUtils.isRecent(item.publishTime.toString())) {
            holder.setTextColor(R.id.tv_feed_date, ContextCompat.getColor(mContext, R.color.brand_color));
        } else {
            holder.setTextColor(R.id.tv_feed_date, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(item.publishTime);
        holder.setText(R.id.tv_feed_date, DateUtils.format(time.getTime(), "MM-dd"));

        //0文章 1视频
        Glide.with(mContext).clear(holder.<ImageView>getView(R.id.iv_feed));
        // Any Glide request still attached to the recycled ImageView was cleared just before this
        // line, so a late load cannot overwrite this item's image. Articles without imgUrl show a
        // local travel drawable in place of a network load. For a type other than 0 or 1, the
        // image stays cleared and the watermark keeps its previous drawable.
        if (item.type == 0) {
            if (StringUtils.isEmpty(item.imgUrl)) {
                holder.setImageResource(R.id.iv_feed, R.drawable.multitude_travels_iv_travel);
            } else {
                Glide.with(mContext)
                        .load(item.imgUrl)
                        .placeholder(R.drawable.replace_iv_no_date)
                        .error(R.drawable.replace_iv_no_date)
                        .into((ImageView) holder.getView(R.id.iv_feed));
            }
            holder.setImageResource(R.id.iv_water_mark, R.drawable.water_mark_iv_travel);
        } else if (item.type == 1) {
            // Videos always use fixed local drawables and never load imgUrl.
            holder.setImageResource(R.id.iv_feed, R.drawable.multitude_travels_iv_watch);
            holder.setImageResource(R.id.iv_water_mark, R.drawable.water_mark_iv_watch);
        }
    }
}
