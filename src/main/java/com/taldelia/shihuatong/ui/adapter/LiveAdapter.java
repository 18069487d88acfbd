/*
 * Binds one live-stream card: its title, a banner image loaded through ImageLoaderUtils, and a
 * status badge chosen from the item's status value.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LiveModel;
import com.taldelia.shihuatong.utils.ImageLoaderUtils;

public class LiveAdapter extends BaseQuickAdapter<LiveModel.WeiZanLiveVoListBean, BaseViewHolder> {

    public LiveAdapter() {
        super(R.layout.item_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveModel.WeiZanLiveVoListBean item) {
        bindLive(helper, item);
    }

    /**
     * 绑定直播数据
     */
    protected void bindLive(BaseViewHolder helper, LiveModel.WeiZanLiveVoListBean item) {
        FrameLayout fl = helper.getView(R.id.fl_root);
        // Clips the card's children to the frame's outline, which by default follows its
        // background, so the banner image is not drawn outside that shape.
        fl.setClipToOutline(true);
        helper.setText(R.id.tv_title, item.title);
        ImageView imageView = helper.getView(R.id.iv_adv);
        ImageLoaderUtils.loadImage(mContext, item.banner, imageView);
        // Status -1, 0, 1 and 2 each pick a badge. Any other value, or none, keeps whatever badge
        // the recycled view last had.
        if (item.status == null) {
            return;
        }
        // The null check above must come first, because switching on a null Integer unboxes it and
        // throws NullPointerException.
        switch (item.status) {
            case -1:
                helper.setImageResource(R.id.iv_live_status, R.drawable.live_item_early);
                break;
            case 0:
                helper.setImageResource(R.id.iv_live_status, R.drawable.live_iv_ed);
                break;
            case 1:
                helper.setImageResource(R.id.iv_live_status, R.drawable.live_item_ing);
                break;
            case 2:
                helper.setImageResource(R.id.iv_live_status, R.drawable.live_item_stop);
                break;
        }
    }

}
