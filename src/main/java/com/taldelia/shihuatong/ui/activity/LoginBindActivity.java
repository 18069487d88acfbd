/*
 * Shows a screen for binding an account. It reads a code and a starting page from the extras. It
 * then builds a two-page pager holding a phone-binding fragment and an account-binding fragment,
 * opens the requested page, and asks the presenter for an image to show in the circular avatar.
 * Results come back through the ILoginBindView callbacks, and getWechatImg is the only one with a
 * body. The back button and the first function button are handled in onClick.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.WechatImgModel;
import com.taldelia.shihuatong.presenter.ILoginBindView;
import com.taldelia.shihuatong.presenter.LoginBindPresenter;
import com.taldelia.shihuatong.ui.fragment.BindAccountFragment;
import com.taldelia.shihuatong.ui.fragment.BindPhoneFragment;
import com.taldelia.shihuatong.ui.view.CircleImageView;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.utils.Tools;

@CreatePresenter(presenter = LoginBindPresenter.class)
public class LoginBindActivity extends BaseMvpActivity implements ILoginBindView {
    /**
     * These values double as pager positions, because changeFragment passes the type straight to
     * setCurrentItem. They must therefore match the order of the fragments array.
     */
    public static final int TYPE_BIND_PHONE = 0;
    public static final int TYPE_BIND_ACCOUNT = 1;

    private static final int DEFAULT_TYPE = TYPE_BIND_PHONE;

    private Fragment[] fragments;
    private int type;
    private String code;
    @PresenterVariable
    private LoginBindPresenter presenter;
    @BindView(R.id.imb_back)
    ImageView imbBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.imb_fun1)
    ImageButton imbFun1;
    @BindView(R.id.imb_fun2)
    ImageButton imbFun2;
    @BindView(R.id.tv_right)
    AppCompatTextView tvRight;
    @BindView(R.id.iv_faceico)
    CircleImageView ivFaceico;
    @BindView(R.id.vp)
    FixedViewPage vp;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // When there are no extras, code stays null and type stays 0, which opens the phone page.
        // When extras exist but have no "type", the account page is chosen instead.
        if (extras != null) {
            code = extras.getString("code", "");
            type = extras.getInt("type", TYPE_BIND_ACCOUNT);
        }
    }

    @Override
    protected int getContentView() {
        // The status bar and navigation bar styling is applied as a side effect of supplying the
        // layout id.
        ImmersionBar.with(this).statusBarColor(R.color.bg_white).statusBarDarkFont(true).navigationBarColor(android.R.color.white).fitsSystemWindows(true).init();
        return R.layout.activity_login_bind;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        imbFun1.setVisibility(View.VISIBLE);
        imbFun1.setBackgroundResource(R.drawable.icon_help_kefu_new);
        // Both fragments get whatever code holds at this point, which is null if there were no
        // extras.
        fragments = new Fragment[]{
                BindPhoneFragment.newInstance(code)
                , BindAccountFragment.newInstance(code)
        };
        // A limit of 2 keeps both pages attached, so switching between them does not recreate
        // either fragment.
        vp.setOffscreenPageLimit(fragments.length);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int i) {
                // This hands back the prebuilt instances rather than creating new ones.
                return fragments[i];
            }


        });
        // This must come after setAdapter, because selecting an item needs an adapter with pages.
        // For example, a type of 1 opens BindAccountFragment.
        changeFragment(type);
        // The avatar image is fetched once at startup, and the result arrives in getWechatImg.
        requestData(0);
    }

    @Override
    public void requestData(int type) {
        // Only type 0 starts a request; any other value does nothing.
        switch (type) {
            case 0:
                presenter.getWechatImg(code);
                break;
        }
    }

    @OnClick({R.id.imb_back, R.id.imb_fun1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.imb_fun1:
                Tools.callPhone(mContext, "400-000-0000");
                break;
        }
    }

    public void changeFragment(int type) {
        // This does nothing when the pager is not bound.
        if (vp != null) {
            vp.setCurrentItem(type);
        }
    }

    @Override
    public void getWechatImg(WechatImgModel wechatImgModel) {
        // A null model leaves the avatar unchanged.
        if (wechatImgModel != null) {
            Glide.with(mContext).load(wechatImgModel.getImg()).into(ivFaceico);
        }
    }

    @Override
    public void oneKeyBind(LoginModel loginModel) {

    }

    @Override
    public void userBind(LoginModel loginModel) {

    }

    @Override
    public void smsBind(LoginModel loginModel) {

    }

    @Override
    public void getCheckCodeSuccess() {

    }

    @Override
    public void bindPhoneSuccess() {

    }
}
