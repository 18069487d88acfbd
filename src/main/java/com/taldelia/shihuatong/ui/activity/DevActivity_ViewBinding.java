/*
 * Binds DevActivity's title and info text views by id and routes debounced back-button clicks to
 * its onClick, which finishes the activity. unbind clears both fields and the listener, and it
 * throws if called a second time.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class DevActivity_ViewBinding implements Unbinder {
    private DevActivity target;

    private View imbBackView;

    public DevActivity_ViewBinding(DevActivity target) {
        // Looks views up from the window's decor view, so the layout must already be set before
        // this constructor runs; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public DevActivity_ViewBinding(final DevActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
        imbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DevActivity target = this.target;
        // A null target means unbind already ran. A second call fails here rather than touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvInfo = null;

        imbBackView.setOnClickListener(null);
        imbBackView = null;
    }
}
