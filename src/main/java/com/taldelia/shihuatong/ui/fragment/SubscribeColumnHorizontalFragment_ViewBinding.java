/*
 * Butter Knife binding that finds tablayout, vp and rootLl in the given root view, assigns them to
 * the fragment's fields, and sets those fields to null on unbind.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class SubscribeColumnHorizontalFragment_ViewBinding implements Unbinder {
    private SubscribeColumnHorizontalFragment target;

    public SubscribeColumnHorizontalFragment_ViewBinding(SubscribeColumnHorizontalFragment target, View source) {
        this.target = target;

        // Throws with the quoted field name if the id is missing from the layout or the view is
        // not of the stated type.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubscribeColumnHorizontalFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.vp = null;
        target.rootLl = null;
    }
}
