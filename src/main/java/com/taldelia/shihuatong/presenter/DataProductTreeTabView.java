/*
 * Receives the flattened header-and-child rows that DataProductTreePresenter builds for the
 * right-hand tree view.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;

import java.util.List;

/**
 * 左右树结构的右视图  一级标题和其子标题
 */
public interface DataProductTreeTabView extends BaseMvpView {
    void setProductTreeRight(List<DataRankingTopChannelModel.SectionProduct> data);
}
