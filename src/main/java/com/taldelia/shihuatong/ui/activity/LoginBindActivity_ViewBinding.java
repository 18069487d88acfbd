/*
 * Binds LoginBindActivity's seven view fields to a layout root. Clicks on the back button and the
 * first function button go through a debouncing listener to onClick. The other five views are only
 * looked up and stored. unbind nulls all seven fields, removes the two listeners and refuses a
 * second call.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CircleImageView;
import com.taldelia.shihuatong.ui.view.FixedViewPage;

public class LoginBindActivity_ViewBinding implements Unbinder {
    /**
     * This doubles as the bound flag: the constructor sets it and unbind clears it.
     */
    private LoginBindActivity target;

    /**
     * These are saved so that unbind can detach the two click listeners.
     */
    private View backView;
    private View fun1View;

    public LoginBindActivity_ViewBinding(LoginBindActivity target) {
        // The decor view is used as the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast throw if R.id.imb_back is missing or is not an ImageView. The
        // message names the field and the handler that needed it.
        view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onClick'");
        target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.imb_fun1, "field 'imbFun1' and method 'onClick'");
        target.imbFun1 = Utils.castView(view, R.id.imb_fun1, "field 'imbFun1'", ImageButton.class);
        fun1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // imbFun2 and tvRight are stored but get no listener, so clicking them does nothing
        // through this binding.
        target.imbFun2 = Utils.findRequiredViewAsType(source, R.id.imb_fun2, "field 'imbFun2'", ImageButton.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", AppCompatTextView.class);
        target.ivFaceico = Utils.findRequiredViewAsType(source, R.id.iv_faceico, "field 'ivFaceico'", CircleImageView.class);
        // The view must be a FixedViewPage. The activity's changeFragment checks it for null
        // because unbind clears it.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixedViewPage.class);
    }

    @Override
    public void unbind() {
        LoginBindActivity target = this.target;
        // A second unbind fails here rather than on the listeners that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imbBack = null;
        target.tvTitle = null;
        target.imbFun1 = null;
        target.imbFun2 = null;
        target.tvRight = null;
        target.ivFaceico = null;
        target.vp = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
        fun1View.setOnClickListener(null);
        fun1View = null;
    }
}
