/*
 * Callbacks delivering an information list model, plus a no-argument statisticsSuccess signal.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.InformationListModel;

public interface IInformationFragmentView extends BaseMvpView {
    void statisticsSuccess();

    void getInformations(InformationListModel body);
}
