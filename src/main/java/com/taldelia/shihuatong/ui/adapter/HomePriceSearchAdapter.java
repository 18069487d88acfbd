/*
 * Binds product search results to rows showing the product name. Occurrences of the current
 * keyword are highlighted in the rise colour when a keyword has been set.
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

public class HomePriceSearchAdapter extends BaseQuickAdapter<HomePriceTopChannelModel, BaseViewHolder> {
    private Context context;
    /**
     * Read on each bind. Changing it affects only rows bound afterwards, because the adapter does
     * not refresh itself.
     */
    private String keyword;

    public HomePriceSearchAdapter( Context context, @Nullable List<HomePriceTopChannelModel> data) {
        super(R.layout.item_product_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePriceTopChannelModel item) {
        bindHighlightedName(helper, item);
    }

    protected void bindHighlightedName(BaseViewHolder holder, HomePriceTopChannelModel item) {
        // With a null or empty keyword, the plain name is shown without any highlighting.
        if (!StringUtils.isEmpty(keyword)) {
            holder.setText(R.id.productName, HighlightUtil.highlight(ContextCompat.getColor(mContext, R.color.rise_color),
                    item.getName(), keyword));
        } else {
            holder.setText(R.id.productName, item.getName());
        }
    }

    /**
     * Call this before the data is set or refreshed so that the bound rows use the new keyword.
     */
    public void setKeyword( String keyword) {
        this.keyword = keyword;
    }
}
