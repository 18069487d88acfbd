/*
 * Shows an about screen: once the views are bound, the title and the current app version are
 * filled in, and each tappable row opens WebViewActivity with a URL and a page title in a Bundle.
 * The intro URL comes from the launching extras under the key held in URL. The service, privacy
 * and ICP URLs come from string resources. The back button simply finishes the activity.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.utils.Tools;

public class AboutUsActivity extends BaseMvpActivity {

    /**
     * Extras key under which the caller passes the intro page URL; getBundleExtras reads it.
     */
    public static final String URL="introUrl";

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;

    @BindView(R.id.tv_version)
    AppCompatTextView mtvVersion;

    @BindView(R.id.tv_icp)
    AppCompatTextView mtvIcp;


    /**
     * Stays null when no extras arrive, in which case the intro row passes a null KEY_URL to the
     * web page.
     */
    private String introUrl;


    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("关于我们");
        // The version name from Tools.getVersionName is put after a "V", e.g. a version name of
        // "2.3.1" shows as "当前版本：V2.3.1".
        mtvVersion.setText(String.format("当前版本：V%s", Tools.getVersionName(mContext)));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if(extras==null)
            return;
        introUrl = extras.getString(URL);

    }

    @OnClick({R.id.imb_back, R.id.intro_rl, R.id.service_rl, R.id.policy_rl, R.id.ll_icp})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            // Only this row uses the URL supplied by the caller; the other rows read fixed string
            // resources.
            case R.id.intro_rl:
                bundle = new Bundle();
                bundle.putString("KEY_URL", introUrl);
                bundle.putString("KEY_ANS_TYPE", "企业介绍");
                readyGo(WebViewActivity.class, bundle);
                break;
            case R.id.service_rl:
                bundle = new Bundle();
                bundle.putString("KEY_URL", getString(R.string.app_service_url));
                bundle.putString("KEY_ANS_TYPE", "用户协议");
                readyGo(WebViewActivity.class, bundle);
                break;
            case R.id.policy_rl:
                bundle = new Bundle();
                bundle.putString("KEY_URL", getString(R.string.app_policy_new_url));
                bundle.putString("KEY_ANS_TYPE", "隐私政策");
                readyGo(WebViewActivity.class, bundle);
                break;
            // Unlike the other rows, no KEY_ANS_TYPE is put here, so the web page receives only
            // the URL.
            case R.id.ll_icp:
                bundle = new Bundle();
                bundle.putString("KEY_URL", getString(R.string.app_icp_url));
                readyGo(WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public String getPageId() {
        return "105006005";
    }

    @Override
    public String getPageName() {
        return "关于我们";
    }

    @Override
    public String getPageType() {
        return "105";
    }

    @Override
    public void requestData(int requestCode) {

    }
}
