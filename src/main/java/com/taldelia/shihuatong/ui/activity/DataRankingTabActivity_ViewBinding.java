/*
 * Wires DataRankingTabActivity's title text view and back button to the activity by resource id,
 * and undoes that wiring in unbind. The back button passes debounced clicks to target.onClick.
 * unbind may run at most once, and it clears both the activity's field and the button's listener.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class DataRankingTabActivity_ViewBinding implements Unbinder {
    private DataRankingTabActivity target;

    private View imbBackView;

    public DataRankingTabActivity_ViewBinding(DataRankingTabActivity target) {
        // Uses the window's decor view as the lookup root, so the ids are searched across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public DataRankingTabActivity_ViewBinding(final DataRankingTabActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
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
        DataRankingTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        imbBackView.setOnClickListener(null);
        imbBackView = null;
    }
}
