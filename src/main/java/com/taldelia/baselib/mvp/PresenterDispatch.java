/*
 * Forwards each screen lifecycle call to every presenter the PresenterProviders created, in the
 * order @CreatePresenter lists them. It keeps no state of its own and reads the provider's
 * read-only list on every call, so a screen without the annotation gets calls that do nothing.
 */
package com.taldelia.baselib.mvp;

import android.content.Context;
import android.os.Bundle;

/**
 * Forwards the screen's lifecycle to every presenter of a {@link PresenterProviders}.
 */
public class PresenterDispatch {

    private final PresenterProviders providers;

    public PresenterDispatch(PresenterProviders providers) {
        this.providers = providers;
    }

    @SuppressWarnings("unchecked")
    public void attachView(Context context, BaseMvpView view) {
        // The view is handed raw to each presenter, which is why the unchecked warning is
        // suppressed above.
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.attachView(context, view);
        }
    }

    public void onCreatePresenter(Bundle savedState) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onCreatePresenter(savedState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onSaveInstanceState(outState);
        }
    }

    public void onDestroyPresenter() {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onDestroyPresenter();
        }
    }
}
