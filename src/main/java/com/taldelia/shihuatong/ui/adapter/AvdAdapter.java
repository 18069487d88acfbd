/*
 * Binds advertisement entries to item_avdlist rows, putting each entry's description into the text
 * view and loading its url into the picture through ImageLoaderUtils; convert hands every bind to
 * bindAdvertisement.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.AvdsBean;
import com.taldelia.shihuatong.utils.ImageLoaderUtils;

import java.util.List;

public class AvdAdapter extends BaseQuickAdapter<AvdsBean, BaseViewHolder> {

    public AvdAdapter(List<AvdsBean> data) {
        super(R.layout.item_avdlist, data);
    }

    public AvdAdapter() {
        super(R.layout.item_avdlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvdsBean item) {
        bindAdvertisement(helper, item);
    }

    /**
     * A null item is skipped, and neither the text nor the image is set.
     */
    protected void bindAdvertisement(BaseViewHolder helper, AvdsBean item) {
        if (item != null) {
            helper.setText(R.id.tv_adv_des, item.getDescription());
            ImageLoaderUtils.loadImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_adv_picture));
        }
    }
}
