package com.taldelia.baselib.mvp;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of every presenter. PresenterDispatch attaches the screen (mView) and its context
 * (mContext) before the screen uses the presenter, and clears both when the screen is destroyed,
 * so callbacks arriving later must check mView for null.
 *
 * @param <V> the view interface the presenter talks to
 */
public class BasePresenter<V> {

    protected Context mContext;
    protected V mView;

    public void attachView(Context context, V view) {
        // The context and the view are always set together here and cleared together in
        // onDestroyPresenter.
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Called once after attachView; savedState is non-null when the screen is being restored.
     */
    public void onCreatePresenter(Bundle savedState) {
    }

    /**
     * Lets a presenter keep its state in the screen's saved state.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
        // Dropping the references stops late callbacks from holding the destroyed screen, so those
        // callbacks must check mView and mContext for null.
        this.mView = null;
        this.mContext = null;
    }
}
