/*
 * Lists current chain-analysis hot spots grouped into sections. Header rows show the section's
 * special name, and content rows show the single hot spot held in the entry's t field. Content
 * rows colour the title's number, show an arrow when the entry has a url, and give the last entry
 * of a section a bottom-rounded background with no divider.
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
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

public class ChainAnalysisCurrentAdapter extends BaseSectionQuickAdapter<ChainAnalysisCurrentModel.SectionBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ChainAnalysisCurrentModel.SectionBean item) {
        bindContent(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, ChainAnalysisCurrentModel.SectionBean s) {
        ChainAnalysisCurrentModel.SectionBean sectionBean = (ChainAnalysisCurrentModel.SectionBean) s;
        bindHeader(holder, sectionBean);
    }

    public ChainAnalysisCurrentAdapter(List<ChainAnalysisCurrentModel.SectionBean> data) {
        // The first layout is used for content rows and the second for section headers.
        super(R.layout.item_chain_analysis_current_content, R.layout.item_chain_analysis_current_head, data);
    }

    protected void bindHeader(BaseViewHolder helper, ChainAnalysisCurrentModel.SectionBean item) {
        helper.setText(R.id.tv_title, item.getSpecialName());
    }

    protected void bindContent(BaseViewHolder helper, ChainAnalysisCurrentModel.SectionBean item) {
        // Content entries must carry a non-null t; header entries go to bindHeader instead.
        ChainAnalysisHistoryBean.HotSpotListBean hotSpotListBean = item.t;

        FontTextView tvTitle = helper.getView(R.id.tv_title);
        SpannableString styledText = new SpannableString(hotSpotListBean.getSerialNumber() + "." + hotSpotListBean.getTitle());
        // The span covers the serial number plus the dot: serial 12 gives "12.Title", and
        // characters 0 to 3, "12.", take the brand colour.
        styledText.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.brand_color)),
                0, String.valueOf(hotSpotListBean.getSerialNumber()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(styledText);

        helper.setText(R.id.tv_content, hotSpotListBean.getContent());

        // the arrow is shown only for entries that carry a url
        helper.setVisible(R.id.iv_arrow, !StringUtils.isEmpty(hotSpotListBean.getUrl()));
        // The last entry hides its divider with INVISIBLE, keeping its space, and gets the
        // rounded-bottom background; other entries get the container colour.
        helper.getView(R.id.divider).setVisibility(hotSpotListBean.isLastInSection() ? View.INVISIBLE : View.VISIBLE);
        ConstraintLayout cslRoot =  helper.getView(R.id.csl_root);
        cslRoot.setBackgroundResource(hotSpotListBean.isLastInSection() ?
                R.drawable.bg_box_bottom_radius_white_5dp : R.color.bg_color_container);
    }

}
