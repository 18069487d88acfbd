/*
 * Receives an exponent list as a whole home price center bean, and macro data as a list of nested
 * `MacroList` entries.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.MacroDataListModel;

import java.util.List;

public interface IMacroDataView extends BaseMvpView {
    void exponentList(HomePriceCenterBean homePriceCenterBean);

    void macroDataList(List<MacroDataListModel.MacroList> macroLists);
}
