/* Stand-in for DToast (com.dovar.dtoast): a toast being set up and shown. */
package com.dovar.dtoast.inner;

import android.view.View;

public interface IToast {

    IToast setView(View view);

    IToast setText(int viewId, String text);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    /** In milliseconds. */
    IToast setDuration(int duration);

    void show();
}
