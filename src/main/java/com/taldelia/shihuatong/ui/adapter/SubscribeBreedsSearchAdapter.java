/*
 * Lists product channels found by a search and writes each name into productName. Once a keyword
 * is set, it passes the name and keyword to HighlightUtil.highlight along with the rise color.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.utils.HighlightUtil;

import java.util.List;

public class SubscribeBreedsSearchAdapter extends BaseQuickAdapter<HomePriceTopChannelModel, BaseViewHolder> {
    private String keyword;
    private Context context;

    public SubscribeBreedsSearchAdapter(Context context, @Nullable List<HomePriceTopChannelModel> data) {
        super(R.layout.item_product_search, data);
        this.context = context;
    }

    /**
     * This only stores the keyword, so rows already bound keep their old text until the list is
     * refreshed.
     */
    public void setKeyword(String keywords) {
        this.keyword = keywords;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePriceTopChannelModel item) {
        bindProductName(holder, item);
    }

    /**
     * 绑定数据
     *
     * @param holder holder
     * @param item   item
     */
    protected void bindProductName(BaseViewHolder holder, HomePriceTopChannelModel item) {
        // An empty or unset keyword, as judged by StringUtils.isEmpty, falls back to the plain
        // name.
        if (!StringUtils.isEmpty(keyword)) {
            holder.setText(R.id.productName, HighlightUtil.highlight(ContextCompat.getColor(context, R.color.rise_color),
                    item.getName(), keyword));
        } else {
            holder.setText(R.id.productName, item.getName());
        }

    }
}
