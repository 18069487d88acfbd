/*
 * Shows product search results. Each row displays the last segment of its ">"-separated path, with
 * the first case-insensitive match of the current keyword coloured in the brand colour. Each row
 * also has a quick-locate icon that reports the row's channel id. setKeyword only stores the
 * keyword, so rows reflect a new keyword only after they are rebound.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SubscribedProductModel;

public class SubscribedProductKeyAdapter extends BaseQuickAdapter<SubscribedProductModel, BaseViewHolder> {

    private final Context context;
    private OnClickQuickLocalListener clickListener = null;
    private String keyword;


    public SubscribedProductKeyAdapter(Context context) {
        super(R.layout.item_subscribed_product_key);
        this.context = context;
    }

    public interface OnClickQuickLocalListener {
        void onQuickLocalClick(String channelId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribedProductModel item) {
        bindKeywordItem(helper, item);
    }

    public void setOnClickQuickLocalListener(OnClickQuickLocalListener clickQuickLocalListener) {
        this.clickListener = clickQuickLocalListener;
    }

    protected void bindKeywordItem(BaseViewHolder holder, final SubscribedProductModel productModel) {
        if (!StringUtils.isEmpty(productModel.getPathName())) {
            // For example, "A>B>Oil" splits into three parts and only "Oil" is shown.
            String[] stringB = productModel.getPathName().split(">");

            // A null keyword becomes "". That matches at index 0 with length 0, so the span covers
            // no characters.
            if (keyword == null) {
                keyword = "";
            }
            SpannableString spannableString = new SpannableString(stringB[stringB.length - 1]);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_color));
            String b = stringB[stringB.length - 1];
            if (b != null) {
                // Both strings are lowercased and the keyword is trimmed. For example, keyword "
                // oil" against "Crude OIL" gives start 6 and length 3, colouring "OIL".
                int start = b.toLowerCase().indexOf(keyword.toLowerCase().trim(), 0);
                // end is a length, not an index, and it comes from the trimmed keyword so that
                // padding spaces do not widen the span.
                int end = keyword.trim().length();
                if (start >= 0) {
                    spannableString.setSpan(span, start, start + end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.setText(R.id.tv_product_name, spannableString);
            }
        } else {
            // An empty path clears the text so a recycled row shows no stale name.
            holder.setText(R.id.tv_product_name, "");
        }

        // A new listener is made on each bind and captures this row's model, so the reported
        // channel id matches the row on screen.
        holder.getView(R.id.iv_quick_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null) {

                    clickListener.onQuickLocalClick(productModel.getChannelId());

                }
            }
        });
    }

    public void setKeyword(String keyWord) {
        this.keyword = keyWord;
    }
}
