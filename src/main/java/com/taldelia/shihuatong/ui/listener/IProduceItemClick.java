package com.taldelia.shihuatong.ui.listener;

import android.view.View;

// 品种item点击
public interface IProduceItemClick {
    /**
     * 品种item点击事件
     * @param produceId
     * @param view
     */
    void onProduceItemClick(long produceId, View view);
}
