/*
 * Renders chain-analysis history as sections. Header rows show a section name with a latest or
 * previous icon. Content rows show a hot spot title whose bracketed channel prefix is colored by
 * its rise or fall type. Rows marked last in their section get a rounded bottom background and
 * hide their divider, which closes each section's card.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

public class PriceFluctuationsAdapter extends BaseSectionQuickAdapter<ChainAnalysisHistoryBean.SectionBean, BaseViewHolder> {

    public PriceFluctuationsAdapter(List<ChainAnalysisHistoryBean.SectionBean> data) {
        super(R.layout.item_price_fluctuations_content, R.layout.item_price_fluctuations_head, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChainAnalysisHistoryBean.SectionBean item) {
        bindContent(helper, item);
    }

    @Override
    protected void convertHead(@NonNull BaseViewHolder helper, ChainAnalysisHistoryBean.SectionBean item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder holder, ChainAnalysisHistoryBean.SectionBean value) {
        holder.setText(R.id.tv_title, value.getSpecialName());
        holder.setImageResource(R.id.iv_status, value.isNew() ? R.drawable.icon_latest_analysis : R.drawable.icon_previous_analysis);
    }

    protected void bindContent(BaseViewHolder holder, ChainAnalysisHistoryBean.SectionBean sectionBean) {
        ChainAnalysisHistoryBean.HotSpotListBean value = sectionBean.t;
        FontTextView tvTitle = holder.getView(R.id.tv_title);
        int riseTypeColor = ContextCompat.getColor(mContext, R.color.rise_color);
        // Type 1 gives the rise color and type 2 the fall color. Any other type keeps the rise
        // color set above.
        switch (value.getRiseFallType()) {
            case 1:
                riseTypeColor = ContextCompat.getColor(mContext, R.color.rise_color);
                break;
            case 2:
                riseTypeColor = ContextCompat.getColor(mContext, R.color.fall_color);
                break;
        }
        SpannableString spannableString = new SpannableString("[" + value.getChannelName() + "]\uff1a" + value.getTitle());
        // The span covers only the bracketed channel, so channel ABC gives "[ABC]" over indices 0
        // to 5 and leaves the separator and title uncolored. String.valueOf prints a null channel
        // as null, the same as the concatenation does, so the length still lines up.
        spannableString.setSpan(new ForegroundColorSpan(riseTypeColor), 0, String.valueOf(value.getChannelName()).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        holder.setText(R.id.tv_content, value.getContent());
        // INVISIBLE keeps the divider's space, so row height is the same whether or not the row
        // closes its section.
        holder.getView(R.id.divider).setVisibility(value.isLastInSection() ? View.INVISIBLE : View.VISIBLE);
        ConstraintLayout cslRoot = holder.getView(R.id.csl_root);
        cslRoot.setBackgroundResource(value.isLastInSection() ? R.drawable.bg_box_bottom_radius_white_5dp : R.color.bg_color_container);
    }
}
