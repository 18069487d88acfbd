/*
 * Renders the current chain-analysis hot spots as sections. Headers carry a rise/fall switch, and
 * content rows match the history list plus an arrow shown when the item has a URL. The varietyType
 * field is the switch state shared by all headers: 0 hides the switch, 2 highlights the fall
 * option, and any other value highlights rise. A header click updates varietyType, recolors that
 * header at once, then calls the listener registered through setOnHeaderItemClickListener.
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
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

public class PriceFluctuationsInterpretAdapter extends BaseSectionQuickAdapter<ChainAnalysisCurrentModel.SectionBean, BaseViewHolder> {

    /**
     * Starts at 1, so the rise option is highlighted until a click or setVarietyType changes it.
     */
    private int varietyType = 1;

    public PriceFluctuationsInterpretAdapter(List<ChainAnalysisCurrentModel.SectionBean> data) {
        super(R.layout.item_price_fluctuations_interpret_content, R.layout.item_price_fluctuations_interpret_head, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChainAnalysisCurrentModel.SectionBean item) {
        bindContent(helper, item);
    }

    @Override
    protected void convertHead(@NonNull BaseViewHolder helper, ChainAnalysisCurrentModel.SectionBean item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder holder, ChainAnalysisCurrentModel.SectionBean value) {
        holder.setText(R.id.tv_title, value.getSpecialName());
        // The switch's visibility and text highlight are both bound from varietyType, so a
        // rebound header shows the shared selection.
        holder.setGone(R.id.ll_rise_fall_variety, varietyType != 0);
        FontTextView tvRiseVariety = holder.getView(R.id.tv_rise_variety);
        FontTextView tvFallVariety = holder.getView(R.id.tv_fall_variety);
        tvRiseVariety.setTextColor(ContextCompat.getColor(mContext, varietyType == 2 ? R.color.text_color_primary : R.color.brand_color));
        tvFallVariety.setTextColor(ContextCompat.getColor(mContext, varietyType == 2 ? R.color.brand_color : R.color.text_color_primary));
        // The click recolors only this header's two views. Other headers pick up the new
        // varietyType when they are next bound.
        tvRiseVariety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                varietyType = 1;
                tvRiseVariety.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
                tvFallVariety.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                // The listener is optional. With none registered, the click still changes the
                // selection.
                if (headerClickListener != null) {
                    headerClickListener.onRiseClick();
                }
            }
        });
        tvFallVariety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                varietyType = 2;
                tvRiseVariety.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                tvFallVariety.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
                if (headerClickListener != null) {
                    headerClickListener.onFallClick();
                }
            }
        });
    }

    protected void bindContent(BaseViewHolder holder, ChainAnalysisCurrentModel.SectionBean sectionBean) {
        ChainAnalysisHistoryBean.HotSpotListBean value = sectionBean.t;
        FontTextView tvTitle = holder.getView(R.id.tv_title);
        int riseTypeColor = ContextCompat.getColor(mContext, R.color.rise_color);
        // Type 1 gives the rise color and type 2 the fall color. Other types keep the rise color
        // set above.
        switch (value.getRiseFallType()) {
            case 1:
                riseTypeColor = ContextCompat.getColor(mContext, R.color.rise_color);
                break;
            case 2:
                riseTypeColor = ContextCompat.getColor(mContext, R.color.fall_color);
                break;
        }
        SpannableString spannableString = new SpannableString("[" + value.getChannelName() + "]\uff1a" + value.getTitle());
        // The span ends at the closing bracket, so "[ABC]" spans indices 0 to 5, and a null
        // channel counts as the four characters of null.
        spannableString.setSpan(new ForegroundColorSpan(riseTypeColor), 0, String.valueOf(value.getChannelName()).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        holder.setText(R.id.tv_content, value.getContent());
        // setVisible hides the arrow with INVISIBLE, so it keeps its space when the URL is empty.
        holder.setVisible(R.id.iv_arrow, !(StringUtils.isEmpty(value.getUrl())));
        holder.getView(R.id.divider).setVisibility(value.isLastInSection() ? View.INVISIBLE : View.VISIBLE);
        ConstraintLayout cslRoot = holder.getView(R.id.csl_root);
        cslRoot.setBackgroundResource(value.isLastInSection() ? R.drawable.bg_box_bottom_radius_white_5dp : R.color.bg_color_container);
    }

    public int getVarietyType() {
        return varietyType;
    }

    public void setVarietyType(int varietyType) {
        // Only stores the value. Headers show it after the adapter rebinds them.
        this.varietyType = varietyType;
    }

    public void setOnHeaderItemClickListener(OnHeaderItemClickListener clickListener) {
        this.headerClickListener = clickListener;
    }

    private OnHeaderItemClickListener headerClickListener;

    public interface OnHeaderItemClickListener {
        void onRiseClick();
        void onFallClick();
    }
}
