/*
 * Shows product search results as a flat list. Each row shows the last '>'-separated segment of
 * the entity's pathName, and the first case-insensitive match of the current keyword is drawn in
 * the brand colour. The keyword is read during binding, so a change made with setKeyword affects
 * only rows bound after it unless the list is refreshed. A visibility button on each row reports
 * the tapped product to an OnClickQuickLocalListener.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.OptionalProductEntity;

public class OptionalProductKeyAdapter extends BaseQuickAdapter<OptionalProductEntity, BaseViewHolder> {

    private OnClickQuickLocalListener quickLocalListener = null;
    private final Context context;
    /**
     * Search text used for highlighting; null is treated as empty when a row is bound.
     */
    private String keyword;

    public OptionalProductKeyAdapter(Context context) {
        super(R.layout.item_subscribed_product_key);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionalProductEntity item) {
        bindProduct(helper, item);
    }

    public void setOnClickQuickLocalListener(OnClickQuickLocalListener quickLocalListener) {
        this.quickLocalListener = quickLocalListener;
    }

    protected void bindProduct(final BaseViewHolder holder, final OptionalProductEntity entity) {
        // Hides the quick-local icon and shows the visibility icon on every row.
        holder.setGone(R.id.iv_quick_local, false);
        holder.setVisible(R.id.iv_visible_product, true);

        if(!StringUtils.isEmpty(entity.t.pathName)){
            // Only the last segment is displayed, e.g. a pathName of "A>B>C" yields "C".
            String[] pathName = entity.t.pathName.split(">");

            // Normalising null to "" gives a match at index 0 with length 0, so the span is empty
            // and nothing is highlighted.
            if (this.keyword == null) {
                this.keyword = "";
            }
            SpannableString string = new SpannableString(pathName[pathName.length - 1]);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_color));
            String shortName = pathName[pathName.length - 1];
            if (shortName != null) {
                // Matching is done on lower-cased text with the keyword trimmed. For example,
                // keyword " cu " against "Copper Cu" finds index 7, and length 2 then colours
                // "Cu".
                int index = shortName.toLowerCase().indexOf(this.keyword.toLowerCase().trim(), 0);
                // The length comes from the trimmed keyword so the span covers exactly the matched
                // characters.
                int length = this.keyword.trim().length();
                if (index >= 0) {
                    string.setSpan(span, index, length + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.setText(R.id.tv_product_name, string);
            }
        }else{
            // Clears the text so a recycled row does not keep the previous product's name.
            holder.setText(R.id.tv_product_name,"");
        }

        holder.getView(R.id.iv_visible_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the button before dispatch to ignore repeated taps. Re-attaching the
                // click listener on the next bind makes it clickable again.
                holder.getView(R.id.iv_visible_product).setClickable(false);
                if (quickLocalListener != null) {
                    // Unlike the optional-product adapter, the position is not checked here, so
                    // the listener may receive a negative position for a detached holder.
                    quickLocalListener.onVisibleClick(entity.t.channelId, holder.getAdapterPosition(), holder);
                }
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * onVisibleClick is called from the visibility button with the channel id, adapter position
     * and holder.
     */
    public interface OnClickQuickLocalListener {
        void onQuickLocal(String key);

        void onVisibleClick(String channelId, int position, BaseViewHolder holder);
    }


}
