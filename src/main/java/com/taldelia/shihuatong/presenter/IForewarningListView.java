/*
 * Callbacks delivering a list of WarningListModel items and a no-argument signal after deleteWarn.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.WarningListModel;

import java.util.List;

public interface IForewarningListView extends BaseMvpView {
    void deleteWarn();

    void getWarnList(List<WarningListModel> list);
}
