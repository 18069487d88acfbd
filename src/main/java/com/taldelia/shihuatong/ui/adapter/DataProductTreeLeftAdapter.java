/*
 * Left-hand list of top-level channels. Each row shows the channel name and marks the selected
 * channel by background color and typeface. Selection is read from each model's isSelect flag, so
 * to move the highlight the caller changes the flags and rebinds the rows.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class DataProductTreeLeftAdapter extends BaseQuickAdapter<DataRankingTopChannelModel, BaseViewHolder> {

    private final Context context;

    public DataProductTreeLeftAdapter(Context context) {
        super(R.layout.item_product_left);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataRankingTopChannelModel item) {
        bindLevelOne(helper, item);
    }

    protected void bindLevelOne(BaseViewHolder helper, DataRankingTopChannelModel item) {

        helper.setText(R.id.product_level_one_text, item.getChannelName());
        FontTextView fontTextView = helper.getView(R.id.product_level_one_text);
        // A selected row uses the text_colort_anti background with FontManager typeface 2. Any
        // other row uses the secondary container background with typeface 1.
        if (item.isSelect()) {
            fontTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.text_colort_anti));
            fontTextView.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            fontTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_secondarycontainer));
            fontTextView.setTypeface(FontManager.getInstance().getTypeface(1));
        }

        // Font padding is switched off after the typeface is set, on every bind, whichever branch
        // ran.
        fontTextView.setIncludeFontPadding(false);

    }

}
