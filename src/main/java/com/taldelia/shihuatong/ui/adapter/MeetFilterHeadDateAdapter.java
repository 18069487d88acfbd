/*
 * Renders a single date-range chip. The highlighted and plain styles are the same as for label and
 * industry chips and depend on the bean's isSelected flag. Both branches reset every styled
 * property, so recycled views come out correct.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.MeetFilterHeadDateBean;

public class MeetFilterHeadDateAdapter extends BaseQuickAdapter<MeetFilterHeadDateBean, BaseViewHolder> {
    public MeetFilterHeadDateAdapter() {
        super(R.layout.item_meet_filter_head_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetFilterHeadDateBean item) {
        renderDate(helper,item);
    }

    /**
     * The styling mirrors MeetFilterHeadCommonAdapter.renderCommon exactly, so both chip kinds
     * look the same in the header. The only difference is the text shown: name instead of
     * industryChainName.
     */
    protected void renderDate(BaseViewHolder holder, MeetFilterHeadDateBean item) {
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
        // The date chip shows its display name, not its query dates.
        nameTv.setText(item.name);
    }
}
