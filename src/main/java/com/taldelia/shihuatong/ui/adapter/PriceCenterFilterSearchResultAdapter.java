/*
 * Shows price-centre filter search results by name, with the first case-insensitive match of the
 * current keyword drawn in the brand colour. The keyword is read while each row is bound, so
 * setKeyword affects only rows bound after the call unless the list is refreshed.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterFilterSearchBean;

public class PriceCenterFilterSearchResultAdapter extends BaseQuickAdapter<PriceCenterFilterSearchBean, BaseViewHolder> {

    /**
     * Search text used for highlighting; null is replaced by "" on the first bind.
     */
    private String keyword;

    public PriceCenterFilterSearchResultAdapter() {
        super(R.layout.item_price_center_filter_search_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceCenterFilterSearchBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder viewHolder,PriceCenterFilterSearchBean item){
        if (!StringUtils.isEmpty(item.getName())) {

            if (this.keyword == null) {
                // With an empty keyword the match is at index 0 with length 0, so the span is
                // empty and nothing is highlighted.
                this.keyword = "";
            }
            SpannableString string = new SpannableString(item.getName());
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.brand_color));
            String shortName = item.getName();
            if (shortName != null) {
                // Matching ignores case and surrounding spaces in the keyword, e.g. keyword "oil "
                // in "Crude Oil" gives index 6 and length 3, so "Oil" is coloured.
                int index = shortName.toLowerCase().indexOf(this.keyword.toLowerCase().trim(), 0);
                int length = this.keyword.trim().length();
                if (index >= 0) {
                    string.setSpan(span, index, length + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                viewHolder.setText(R.id.tv_name, string);
            }
        } else {
            // Clears the name so a recycled row does not keep earlier text.
            viewHolder.setText(R.id.tv_name, "");
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
