/*
 * Binds home menu modules to grid or list cells showing a title and an optional icon loaded from
 * the item's icon URL.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.IndexModule;
import com.taldelia.shihuatong.utils.ImageLoaderUtils;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<IndexModule.ModulesBean, BaseViewHolder> {

    public HomeMenuAdapter() {
        super(R.layout.item_home_menu);
    }

    public HomeMenuAdapter(@Nullable List<IndexModule.ModulesBean> data) {
        super(R.layout.item_home_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexModule.ModulesBean item) {
        bindMenu(helper, item);
    }

    protected void bindMenu(BaseViewHolder holder, IndexModule.ModulesBean item) {
        holder.setText(R.id.tv_menu, item.getTitle());
        // When there is no icon URL, no load is started, so a recycled cell keeps whatever image
        // it already had.
        if (!StringUtils.isEmpty(item.getIco())) {
            ImageLoaderUtils.loadImage(mContext, item.getIco(), (ImageView) holder.getView(R.id.iv_menu));
        }
    }
}
