/*
 * Lists past chain-analysis hot spots in sections. Headers show the special name and an icon for
 * latest or previous analysis, and content rows show a numbered title and the content from each
 * entry's t field. The last entry of a section gets a bottom-rounded background and no divider.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

public class ChainAnalysisHistoryAdapter extends BaseSectionQuickAdapter<ChainAnalysisHistoryBean.SectionBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ChainAnalysisHistoryBean.SectionBean item) {
        bindContent(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, ChainAnalysisHistoryBean.SectionBean s) {
        ChainAnalysisHistoryBean.SectionBean sectionBean = (ChainAnalysisHistoryBean.SectionBean) s;
        bindHeader(holder, sectionBean);
    }


    public ChainAnalysisHistoryAdapter(List<ChainAnalysisHistoryBean.SectionBean> data) {
        // Content layout first and header layout second, in the order the section adapter takes
        // them.
        super(R.layout.item_chain_analysis_history_content, R.layout.item_chain_analysis_history_head, data);
    }

    protected void bindHeader(BaseViewHolder helper, ChainAnalysisHistoryBean.SectionBean item) {
        helper.setText(R.id.tv_title, item.getSpecialName());
        // The icon is set on every header bind, so a recycled header never keeps the other icon.
        helper.setImageResource(R.id.iv_status, item.isNew() ?
                R.drawable.icon_latest_analysis : R.drawable.icon_previous_analysis);

    }

    protected void bindContent(BaseViewHolder helper, ChainAnalysisHistoryBean.SectionBean item) {
        ChainAnalysisHistoryBean.HotSpotListBean hotSpotListBean = item.t;

        FontTextView tvTitle = helper.getView(R.id.tv_title);
        // Serial 3 gives "3.Title"; the span runs from 0 to 2 and colours "3." in the brand
        // colour.
        SpannableString styledText = new SpannableString(hotSpotListBean.getSerialNumber() + "." + hotSpotListBean.getTitle());
        styledText.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.brand_color)),
                0, String.valueOf(hotSpotListBean.getSerialNumber()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(styledText);


        helper.setText(R.id.tv_content, hotSpotListBean.getContent());
        // INVISIBLE rather than GONE keeps the divider's space on the last entry; other entries
        // show the divider over the plain container background.
        helper.getView(R.id.divider).setVisibility(hotSpotListBean.isLastInSection() ? View.INVISIBLE : View.VISIBLE);
        ConstraintLayout cslRoot =  helper.getView(R.id.csl_root);
        cslRoot.setBackgroundResource(hotSpotListBean.isLastInSection() ?
                R.drawable.bg_box_bottom_radius_white_5dp : R.color.bg_color_container);
    }

}
