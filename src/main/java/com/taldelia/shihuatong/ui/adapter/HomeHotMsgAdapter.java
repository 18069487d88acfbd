/*
 * Binds the home page's hot messages to rows of title text. The item's isZaoDu flag picks the top
 * padding, which of two icons is visible and the title typeface.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.HomeHotMsgModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * 首页热点消息适配器
 */
public class HomeHotMsgAdapter extends BaseQuickAdapter<HomeHotMsgModel.HomeHotMsgBean, BaseViewHolder> {
    public HomeHotMsgAdapter() {
        super(R.layout.item_home_hot_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotMsgModel.HomeHotMsgBean item) {
        bindHotMsg(helper, item);
    }

    protected void bindHotMsg(BaseViewHolder holder, HomeHotMsgModel.HomeHotMsgBean item) {
        holder.setText(R.id.tv_hot_msg, item.getTitle());
        FontTextView tvHotMsg = holder.getView(R.id.tv_hot_msg);
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        // Both branches set all four properties, so a recycled row never keeps the padding, icon
        // or typeface of the previous item. Flagged items get 5dp padding, the first-hot icon and
        // typeface 2. Other items get 10dp padding, the other icon and typeface 1.
        if (item.isZaoDu()) {
            llRoot.setPadding(0, ScreenUtils.dpToPx(5.0F), 0, 0);
            holder.setGone(R.id.iv_first_hot, true);
            holder.setGone(R.id.iv_hot_msg, false);
            tvHotMsg.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            llRoot.setPadding(0, ScreenUtils.dpToPx(10.0F), 0, 0);
            holder.setGone(R.id.iv_first_hot, false);
            holder.setGone(R.id.iv_hot_msg, true);
            tvHotMsg.setTypeface(FontManager.getInstance().getTypeface(1));
        }
    }
}
