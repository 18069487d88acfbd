/*
 * Declares how a host view's content is swapped for an inflated layout and later restored.
 */
package com.taldelia.shihuatong.base.ui.view.load;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {

    View getCurrentLayout();

    void restoreView();

    void showLayout(View view);

    View inflate(int layoutId);

    Context getContext();

    View getView();

}
