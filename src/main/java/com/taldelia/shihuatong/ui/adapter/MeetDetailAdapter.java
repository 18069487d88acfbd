/*
 * Binds one section of a meeting detail page according to its type. A "schedule" section renders
 * HTML in a WebView: it reads the meet_detail.html asset, replaces the article_content_html marker
 * with a schedule's event, and, when there are two or more schedules, adds tabs that swap in a new
 * WebView for the chosen one. "text" and "customText" sections show their content in a plain
 * TextView instead. readAsset supplies the template each time a WebView is built.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.res.AssetManager;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.ui.XWebView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MeetDetailBean;
import com.taldelia.shihuatong.model.MeetScheduleBean;
import com.taldelia.shihuatong.utils.Tools;

import java.io.InputStream;

public class MeetDetailAdapter extends BaseQuickAdapter<MeetDetailBean, BaseViewHolder> {

    public MeetDetailAdapter() {
        super(R.layout.item_meet_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetDetailBean item) {
        bindDetail(helper, item);
    }

    /**
     * 绑定数据
     */
    protected void bindDetail(BaseViewHolder helper, MeetDetailBean item) {
        TabLayout tl = helper.getView(R.id.tl_meet);
        // Types other than the three handled here change no visibility and only update the title.
        switch (item.type) {
            case "schedule":
                helper.setGone(R.id.fl_xwv, true);
                helper.setGone(R.id.tv_meet_content, false);
                // An empty list returns here. The title at the end is then not set, and the web
                // frame keeps whatever the recycled view had.
                if (Tools.isEmpty(item.mList)) return;

                // Old listeners are cleared before the tabs are removed, so removing tabs fires
                // none of the previous row's callbacks and a recycled row does not gather one more
                // listener on each bind.
                tl.clearOnTabSelectedListeners();
                tl.removeAllTabs();
                // With a single schedule, the tab strip is hidden and no tabs are added, but that
                // schedule's page is still shown below.
                if (item.mList.size() <= 1) {
                    helper.setGone(R.id.tl_meet, false);
                } else {
                    helper.setGone(R.id.tl_meet, true);
                    for (MeetScheduleBean data : item.mList) {
                        tl.addTab(tl.newTab().setText(data.title));
                    }
                }
                // The first schedule is shown at once. The selection listener is attached only
                // after the tabs are added, so the automatic selection of the first tab during
                // addTab does not call it.
                XWebView webView = new XWebView(mContext);
                String page = readAsset("meet_detail.html");
                String event = item.mList.get(0).content.event;
                // If readAsset failed, it returned an empty string, and the page built here is
                // empty as well.
                String data = page.replace("article_content_html", event);
                //加载 webview
                webView.loadDataWithBaseURL("https://app.example", data, "text/html", "UTF-8", null);
                FrameLayout flXic = helper.getView(R.id.fl_xwv);
                // Inserted at index 0. Views already in the frame are removed first.
                flXic.removeAllViews();
                flXic.addView(webView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        flXic.removeAllViews();
                        XWebView webView = new XWebView(mContext);
                        String page = readAsset("meet_detail.html");
                        // Tab positions match schedule indexes, because one tab was added per
                        // schedule in list order. Each selection reads the asset again and builds
                        // a new WebView. Reselecting the current tab does nothing.
                        String event = item.mList.get(tab.getPosition()).content.event;
                        String data = page.replace("article_content_html", event);
                        webView.loadDataWithBaseURL("https://app.example", data, "text/html", "UTF-8", null);
                        flXic.addView(webView);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                break;
            case "customText":
            case "text":
                helper.setGone(R.id.fl_xwv, false);
                helper.setGone(R.id.tl_meet, false);
                helper.setGone(R.id.tv_meet_content, true);
                helper.setText(R.id.tv_meet_content, item.content);
                break;
        }
        helper.setText(R.id.tv_meet_title, item.title);
    }

    //读取 assets 文件
    private String readAsset(String file) {

        // Returned unchanged, as an empty string, when opening or reading the asset throws.
        String string = "";
        try {
            InputStream myInput;
            AssetManager assetManager = mContext.getResources().getAssets();
            myInput = assetManager.open(file);
            // The whole asset is taken in one read into a buffer sized by available(), and the
            // bytes are decoded as UTF-8.
            byte[] buffer = new byte[myInput.available()];
            myInput.read(buffer);
            string = new String(buffer, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }
}
