/*
 * Binds DataCalendarActivity's view fields and click handler. The constructor looks up each
 * required view by id under the given root, stores it in the activity's field and routes clicks on
 * the back button, the date text and the search bar to onViewClicked. It keeps those three views
 * so unbind can detach their listeners before clearing every field.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataCalendarActivity_ViewBinding implements Unbinder {
    private DataCalendarActivity target;

    private View imbBackView;
    private View tvDateView;
    private View llSearchView;

    /**
     * For an activity, the window's decor view serves as the root for the lookups.
     */
    public DataCalendarActivity_ViewBinding(DataCalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DataCalendarActivity_ViewBinding(final DataCalendarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method from this
        // description in its message.
        view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
        target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
        imbBackView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // do not open screens twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_text1, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_text1, "field 'tvDate'", FontTextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DataCalendarActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imbBack = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.llSearch = null;
        target.srlContent = null;
        target.rv = null;

        // Listeners are removed before the references are dropped, so a view that is still alive
        // no longer calls into the activity.
        imbBackView.setOnClickListener(null);
        imbBackView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
