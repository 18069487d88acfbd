/*
 * Renders a single label or industry chip, with a highlighted style when the bean's isSelected
 * flag is set and a plain style otherwise. Both branches set the background, the text colour and
 * the typeface, so a recycled chip never keeps the style from its earlier binding.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.MeetFilterHeadBean;

public class MeetFilterHeadCommonAdapter extends BaseQuickAdapter<MeetFilterHeadBean, BaseViewHolder> {
    public MeetFilterHeadCommonAdapter() {
        super(R.layout.item_meet_filter_head_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetFilterHeadBean item) {
        renderCommon(helper,item);
    }

    /**
     * The selected state shows the bg_meet_filter_head drawable, brand_color text and typeface 2
     * from FontManager. The unselected state shows a solid bg_color_page_secondary background,
     * text_color_primary text and typeface 1. Setting a solid colour replaces the selected
     * drawable.
     */
    protected void renderCommon(BaseViewHolder holder, MeetFilterHeadBean item) {
        TextView nameTv = holder.getView(R.id.tv_name);
        if (item.isSelected) {
            holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_meet_filter_head);
            nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
            nameTv.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            nameTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_color_page_secondary));
            nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
            nameTv.setTypeface(FontManager.getInstance().getTypeface(1));
        }
        // The chip text is industryChainName for label chips and industry chips alike.
        nameTv.setText(item.industryChainName);
    }
}
