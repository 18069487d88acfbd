/*
 * Hosts a full-size XWebView inside the vgWeb container and loads one URL, passed in through the
 * fragment arguments, when the lazy-loading base class calls lazyLoadData.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.taldelia.baselib.ui.XWebView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;

public class WebViewFragment extends BaseLazyMvpFragment {

    private static final String ARG_URL = "WEB_URL";
    private String url;
    private XWebView webView;
    @BindView(R.id.vgWeb)
    ViewGroup vgWeb;

    /**
     * Keeping the URL in the arguments bundle lets the framework restore it when it recreates the
     * fragment.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_webview;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null until initViewsAndEvents has created the web view.
        return webView;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            // url stays null if no arguments were set.
            url = getArguments().getString(ARG_URL);
        }
        try {
            // If the activity, window or vgWeb is null, the NullPointerException is only logged.
            // webView may then still be null or not added to vgWeb.
            getActivity().getWindow()
                    .setFormat(PixelFormat.TRANSLUCENT);
            webView = new XWebView(mContext);
            vgWeb.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Relies on initViewsAndEvents having already set webView and url.
        webView.loadUrl(url);
    }

    @Override
    public void requestData(int tag) {

    }

}
