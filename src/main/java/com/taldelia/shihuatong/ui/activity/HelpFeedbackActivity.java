/*
 * Shows a help-and-feedback web page and offers native entries for feedback and customer contact.
 * The page address comes from the launching bundle. It is loaded into an XWebView created at
 * runtime and placed in the vgWeb container, and the activity listens for that view's page
 * refreshes. Hardware keys go to the web view first. While registered on the default EventBus, a
 * SubSuccessEvent posted elsewhere shows a confirmation toast here.
 */
package com.taldelia.shihuatong.ui.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.ui.XWebView;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.SubSuccessEvent;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帮助与反馈-H5(KEY_URL传入帮助与反馈页面地址,KEY_SHARE传入分享文字)
 */
public class HelpFeedbackActivity extends BaseMvpActivity implements
        XWebView.RefreshPageListener {
    @BindView(R.id.vgWeb)
    FrameLayout vgWeb;//第一层页面内容
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;//意见反馈
    @BindView(R.id.ll_contact)
    LinearLayout llContact;//联系客服
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;

    private XWebView webView;
    private String url, shareText, shareTitle;//KEY_URL传入参数是帮助与反馈页面,KEY_SHARE分享文字

    @Override
    protected int getContentView() {
        return R.layout.activity_help_feedback;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing key yields an empty string rather than null; with no bundle at all, the
            // fields stay unset.
            url = extras.getString("KEY_URL", "");
            shareText = extras.getString("KEY_SHARE", "");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        tvTitle.setText("帮助与反馈");
        webView = new XWebView(this);
        vgWeb.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
        webView.setRefreshPageListener(this);
    }

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        // Binding runs after super.onCreate returns, so the @BindView fields are filled only from
        // that point on.
        ButterKnife.bind(this);
    }

    @Override
    public void requestData(int currPageIndex) {
    }

    @Override
    public void getTitle(String s) {
    }

    @OnClick({R.id.ll_feedback, R.id.ll_contact, R.id.imb_back, R.id.imb_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback://意见反馈
                if (Tools.isNotFastClick()) {
                    readyGo(FeedbackActivity.class);
                }
                break;
            // imb_help shares the contact branch by falling through.
            case R.id.imb_help:
            case R.id.ll_contact://联系客服
                if (Tools.isNotFastClick()) {
                    // If either the stored admin phone or name is empty, the dialog falls back to
                    // the generic title with no name; for example, a set phone with an empty name
                    // still shows the default number.
                    String phone = KvUtils.getString(mContext, "SP_ADMIN_PHONE"),
                            name = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                    if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(name)) {
                        Tools.showContactDialog(mContext, "联系客服", "", "400-123-4567");
                    } else {
                        Tools.showContactDialog(mContext, "我的客服专员", name + "  ", phone);
                    }
                }
                break;
            case R.id.imb_back:
                // Title-bar back steps through web history first and finishes the activity only
                // when there is no page to return to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the web view reports it handled the key, the activity's default handling, such as
        // closing on back, is skipped.
        if (webView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PopToast(SubSuccessEvent event) {
        ToastUtil.showDefaultToast(mContext, "已提交，请等待工作人员处理或联系您进一步沟通");
    }

    @Override
    public void onStart() {
        // onStart can run many times per instance, so the isRegistered check avoids registering
        // twice. The matching unregister is in onDestroy, so events still arrive while the
        // activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
