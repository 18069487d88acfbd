/*
 * Shows a wide table full-screen in landscape, inside a web view that is created in code rather
 * than declared in the layout. The article id, title and table HTML are read from key-value
 * storage, not from intent extras, so whoever opens this screen must store them first under the
 * SP_HSCREEN_* keys. The same stored id and title are then reported as the page id and page name.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.ui.XWebView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.utils.KvUtils;

/**
 * @description 横屏显示宽表
 */
public class HorizontalTableWebviewActivity extends BaseMvpActivity {

    @BindView(R.id.fl_table)
    FrameLayout flTable;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String articleId;
    private String pageTitle;
    private String tableHtml;
    private XWebView webView;

    @Override
    protected void initViewsAndEvents() {
        // getBundleExtras ignores its extras, so these three stored values are the only inputs
        // this screen has.
        articleId = KvUtils.getString(mContext, "SP_HSCREEN_ARTICLE_ID");
        pageTitle = KvUtils.getString(mContext, "SP_HSCREEN_TITLE");
        tableHtml = KvUtils.getString(mContext, "SP_HSCREEN_TABLEHTML");
        tvTitle.setText(pageTitle);
        webView = new XWebView(this);
        // Index 0 places the web view first among flTable's children, and FrameLayout draws later
        // children on top, so any views already in flTable stay above the table.
        flTable.addView(webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // If no HTML is stored, the web view stays blank and the title still shows.
        if (!TextUtils.isEmpty(tableHtml))
            webView.loadDataWithBaseURL("https://app.example", tableHtml, "text/html", "UTF-8", null);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected int getContentView() {
        // requestWindowFeature only takes effect if it is called before the content view is set,
        // and full-screen flags belong to the same window setup, so both run before the layout id
        // is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_horizontal_table_webviwe;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int loadResult) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape is requested on every resume, so the screen returns to landscape when the
        // activity comes back to the foreground.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        finish();
    }

    @Override
    public String getPageId() {
        // Page id and page name both come from the stored values read in initViewsAndEvents.
        return articleId;
    }

    @Override
    public String getPageType() {
        return "106";
    }

    @Override
    public String getPageName() {
        return pageTitle;
    }
}
