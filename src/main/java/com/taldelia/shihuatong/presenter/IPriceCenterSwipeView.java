/*
 * Three callbacks, each taking a variety string; the compare callback also takes a boolean flag.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IPriceCenterSwipeView extends BaseMvpView {
    void getPriceTop(String varietyId);

    void getPriceFollow(String varietyId);

    void getPriceCompare(String variety, boolean b);
}
