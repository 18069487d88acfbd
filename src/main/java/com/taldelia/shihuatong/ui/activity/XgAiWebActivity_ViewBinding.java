/*
 * Connects XgAiWebActivity's web view and permission explanation panel to views found under
 * source, and fails if either is missing or has another type. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.tencent.smtt.sdk.WebView;

/**
 * @classname : XgAiWebActivity_ViewBinding
 * @description 数字智能助手网页的视图绑定
 */

public class XgAiWebActivity_ViewBinding implements Unbinder {
    private XgAiWebActivity target;

    public XgAiWebActivity_ViewBinding(XgAiWebActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public XgAiWebActivity_ViewBinding(XgAiWebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.llPermissionsExplain = Utils.findRequiredViewAsType(source, R.id.ll_permissions_explain, "field 'llPermissionsExplain'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        XgAiWebActivity target = this.target;
        // The first unbind nulls target, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.llPermissionsExplain = null;

    }
}
