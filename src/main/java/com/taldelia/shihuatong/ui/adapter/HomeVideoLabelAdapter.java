/*
 * Renders video category labels in a flow layout, starting from an empty list. Each label is
 * styled by its selected flag: a selected label uses typeface 2, red text and a red background,
 * and any other label uses typeface 1, the primary text colour and a grey background. Clicks are
 * passed to the callback inherited from FlowLayoutAdapter.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.HomeVideoModel;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;

/**
 * 视频标签adapter
 *
 */
public class HomeVideoLabelAdapter extends FlowLayoutAdapter<HomeVideoModel> {

    private Context context;


    public HomeVideoLabelAdapter(Context context) {
        super(new ArrayList<HomeVideoModel>());
        this.context = context;
    }


    @Override
    public void convert(ViewHolder holder, int position, HomeVideoModel model) {
        TextView textView = (TextView) holder.findView(R.id.tv_value);

        // Each branch sets the typeface, the text colour and the background, so no style from the
        // other state is left on the view.
        if (model.isSelected()) {
            textView.setTypeface(FontManager.getInstance().getTypeface(2));
            textView.setTextColor(ContextCompat.getColor(context, R.color.tab_color_active_red));
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_price_lable_red));
        } else {
            textView.setTypeface(FontManager.getInstance().getTypeface(1));
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tab_gray_3dp));
        }

        textView.setText(model.getName());
    }

    @Override
    public void onItemClick(int position, HomeVideoModel model) {
        // The inherited callback is used directly, so it must be set before any label can be
        // clicked.
        callback.onItemClick(position, model);
    }

    @Override
    public int getItemViewType(int position, HomeVideoModel homeVideoModel) {
        // Every label uses the same layout, and it is returned as the view type.
        return R.layout.item_home_video_lable;
    }
}
