/*
 * Callback HotImagePresenter uses to deliver one page of hot image items.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HotImageModel;

public interface IHotImageView extends BaseMvpView {
    void getHotImageList(HotImageModel body);
}
