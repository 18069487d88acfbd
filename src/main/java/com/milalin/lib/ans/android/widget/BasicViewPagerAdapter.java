package com.milalin.lib.ans.android.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.milalin.lib.ans.android.IFragment;

/**
 * Fragment pager adapter that keeps page tracking in step with paging: when another page becomes
 * the current one, the page left is hidden and sends its page-load event, and the new page is
 * shown. Subclasses supply pages through getFragment or createFragment.
 */
public abstract class BasicViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment currentFragment;

    public BasicViewPagerAdapter(FragmentManager fm, Context context) {
        // The user-visible-hint behaviour is what BaseAnsFragment reads to tell the shown page.
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    protected Fragment getFragment(int position) {
        return createFragment(position);
    }

    /**
     * Throws by default, so a subclass must override getFragment or this method.
     */
    public Fragment createFragment(int position) {
        throw new IllegalStateException("override getFragment or createFragment");
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The superclass runs first, so it updates the visibility hints of both pages before the
        // show and hide events below fire.
        super.setPrimaryItem(container, position, object);
        // This is called on every layout pass with the same page; only a change of page goes on,
        // and a null or non-Fragment object is ignored.
        if (object == currentFragment || !(object instanceof Fragment)) {
            return;
        }
        Fragment previous = currentFragment;
        currentFragment = (Fragment) object;
        // Only a resumed page gets the events, so a page that is not resumed is skipped.
        if (previous instanceof IFragment && previous.isResumed()) {
            ((IFragment) previous).onHideFragment();
            ((IFragment) previous).startUploadPageLoadEvent();
        }
        if (currentFragment instanceof IFragment && currentFragment.isResumed()) {
            ((IFragment) currentFragment).onShowFragment();
        }
    }
}
