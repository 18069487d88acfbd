package com.taldelia.shihuatong.ui.listener;

import android.view.View;

// 感兴趣品种的关注事件
public interface IProduceFollowClick {
    /**
     * 点击关注
     * @param productId
     * @param isFollow
     */
    void onFollowClick(long productId, boolean isFollow, int position, View view);
}
