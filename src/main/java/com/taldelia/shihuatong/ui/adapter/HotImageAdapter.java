/*
 * Binds hot image items, setting each item's title and loading its title picture into the image
 * view.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.imageloader.GlideApp;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HotImageBean;

public class HotImageAdapter extends BaseQuickAdapter<HotImageBean, BaseViewHolder> {

    public HotImageAdapter() {
        super(R.layout.item_hot_image);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotImageBean hotImageBean) {
        bindItem(baseViewHolder, hotImageBean);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, HotImageBean item) {
        baseViewHolder.setText(R.id.tv_hot_title, item.getTitle());
        // The same drawable serves as the placeholder while loading and as the image shown when
        // loading fails.
        GlideApp.with(mContext)
                .load(item.getTitlePictureUrl())
                .placeholder(R.drawable.hot_image_placeholder_iv_normal)
                .error(R.drawable.hot_image_placeholder_iv_normal)
                .into(((ImageView) baseViewHolder.getView(R.id.iv_hot_image)));
    }
}
