/*
 * Shows product search results by breed name and highlights the current keyword in rise_color
 * through HighlightUtil. setKeyword only stores the term, and each bind reads it, so rows already
 * on screen show a new keyword only after they are rebound.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.utils.HighlightUtil;

public class DataProductSearchAdapter extends BaseQuickAdapter<DataRankingTopChannelModel, BaseViewHolder> {

    private Context context;
    private String keyword;
    public DataProductSearchAdapter(Context context) {
        super(R.layout.item_product_search);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataRankingTopChannelModel item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder helper, DataRankingTopChannelModel item) {
        // With an empty keyword the plain name is shown and no highlighting is done.
        if (StringUtils.isEmpty(keyword)) {
            helper.setText(R.id.productName, item.getBreedName());
            return;
        }
        // HighlightUtil receives the color, the full name and the keyword, and its result replaces
        // the plain name text.
        helper.setText(R.id.productName, HighlightUtil.highlight(ContextCompat.getColor(mContext, R.color.rise_color), item.getBreedName(), keyword));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
