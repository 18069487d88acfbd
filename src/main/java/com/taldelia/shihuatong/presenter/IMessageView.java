/*
 * Receives a message list as an article model, and has a no-argument callback for deletion.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;

public interface IMessageView extends BaseMvpView {
    void getMessageList(ArticleModel articleModel);

    void deleteMsgList();
}
