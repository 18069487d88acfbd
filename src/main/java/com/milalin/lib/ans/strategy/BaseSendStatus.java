package com.milalin.lib.ans.strategy;

import android.content.Context;

/**
 * Gate that decides on each call whether stored data may be uploaded.
 */
public abstract class BaseSendStatus {

    /**
     * 当返回 true 时，允许将数据上传。
     *
     * @param context 用于获取上传相关信息存储的上下文
     * @return 当返回 true 时，允许将数据上传
     */
    public abstract boolean canSend(Context context);

}
