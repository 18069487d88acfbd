/*
 * Shows variety names as chips in a flow layout and styles each chip from the item's own selected
 * flag. A selected chip gets typeface 2, red text and a red background; any other chip gets
 * typeface 1, primary text and a gray background. Clicks are passed on through the inherited
 * callback.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.SubscribeDisplayPagePriceBean;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;

public class PriceListBreedNavPopupAdapter extends FlowLayoutAdapter<SubscribeDisplayPagePriceBean> {

    private Context context;
    public PriceListBreedNavPopupAdapter(Context context) {
        super(new ArrayList<SubscribeDisplayPagePriceBean>());
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, SubscribeDisplayPagePriceBean item) {
        TextView tvValue = holder.findView(R.id.tv_value);
        // The look is read from the item flag each time a chip is bound, so the adapter keeps no
        // selection state of its own.
        if (item.isSelected()) {
            tvValue.setTypeface(FontManager.getInstance().getTypeface(2));
            tvValue.setTextColor(ContextCompat.getColor(context, R.color.tab_color_active_red));
            tvValue.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_price_lable_red));
        } else {
            tvValue.setTypeface(FontManager.getInstance().getTypeface(1));
            tvValue.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            tvValue.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tab_gray_3dp));
        }
        tvValue.setText(item.getVarietiesName());
    }

    @Override
    public void onItemClick(int position, SubscribeDisplayPagePriceBean bean) {
       // The click is forwarded unchanged. This adapter never changes isSelected, so the highlight
       // moves only when the caller updates the flags and the chips are bound again.
       callback.onItemClick(position,bean);
    }

    @Override
    public int getItemViewType(int mPosition, SubscribeDisplayPagePriceBean data) {
        // Every chip uses this one layout, and its id also serves as the view type.
        return R.layout.item_home_video_lable;
    }
}
