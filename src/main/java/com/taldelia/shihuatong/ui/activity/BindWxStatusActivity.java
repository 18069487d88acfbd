/*
 * Shows the result of binding a WeChat account to the signed-in account and, on failure, lets the
 * user move that binding here. getBundleExtras reads the bind-result model and the WeChat code
 * from the launch extras. initViewsAndEvents then switches labels, colours and visibility between
 * a success and a failure layout, and stores the WeChat name on success. On failure the main
 * button opens a confirmation dialog; typing the exact phrase calls requestData, which asks the
 * presenter to bind with the saved code. A successful reply relaunches this same activity with the
 * new model and finishes the current one.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.imageloader.GlideApp;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.BindWechatModel;
import com.taldelia.shihuatong.presenter.BindAccountManagerPresenter;
import com.taldelia.shihuatong.presenter.IBindAccountManagerView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

@CreatePresenter(presenter = BindAccountManagerPresenter.class)
public class BindWxStatusActivity extends BaseMvpActivity
    implements IBindAccountManagerView {

    @PresenterVariable private BindAccountManagerPresenter presenter;
    @BindView(R.id.imb_back) ImageView imbBack;
    @BindView(R.id.iv_bind_wx_status) ImageView ivBindWxStatus;
    @BindView(R.id.tv_bind_wx_status) FontTextView tvBindWxStatus;
    @BindView(R.id.tv_bind_tips) FontTextView tvBindTips;
    @BindView(R.id.iv_wx_head) ImageView ivWxHead;
    @BindView(R.id.tv_current_lz) FontTextView tvCurrentLz;
    @BindView(R.id.tv_lz_name) FontTextView tvLzName;
    @BindView(R.id.tv_bind_time) FontTextView tvBindTime;
    @BindView(R.id.tv_wx_name) FontTextView tvWxName;
    @BindView(R.id.tv_phone_num) FontTextView tvPhoneNum;
    @BindView(R.id.tv_current_lz_name) FontTextView tvCurrentLzName;
    @BindView(R.id.ll_fail_part) LinearLayout llFailPart;
    @BindView(R.id.tv_btn_back) FontTextView tvBtnBack;
    @BindView(R.id.tv_btn_no_change) FontTextView tvBtnNoChange;
    /**
     * Bind result from the launch extras; when it or its bind details are missing,
     * initViewsAndEvents leaves the layout as inflated.
     */
    private BindWechatModel wechatModel;

    private MaterialDialog dialog;

    private BindWechatModel.BindWechatBean bindInfo;

    /**
     * Code from the launch extras, sent unchanged with a rebind request and passed on to the
     * relaunched screen.
     */
    private String wxCode;

    @Override protected int getContentView() {
        // Also configures the system bars as a side effect: white status and navigation bars, dark
        // status-bar icons, and content kept clear of the bars.
        ImmersionBar.with(this).statusBarColor(R.color.bg_white).statusBarDarkFont(true).navigationBarColor(android.R.color.white).fitsSystemWindows(true).init();
        return R.layout.activity_bind_wx_status;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // These keys must match the ones bindWechat writes when the screen relaunches itself.
            wechatModel = extras.getParcelable("WX_INFO");
            wxCode = extras.getString("WX_CODE");
            if (wechatModel != null) {
                bindInfo = wechatModel.getBindWechat();
            }
        }
    }

    @Override protected void initViewsAndEvents() {
        // Without both the model and its bind details, no view is populated.
        if (wechatModel == null || bindInfo == null) return;

        if (wechatModel.isBindStatus()) {
            // The stored name tracks the latest outcome: it is set here on success and overwritten
            // with an empty string in the failure branch.
            KvUtils.putString(mContext, "SP_USER_CHATNUM", bindInfo.getWechatName());// 保存当前绑定的微信号
            ivBindWxStatus.setBackgroundResource(R.drawable.icon_bind_wx_success);
            tvBindWxStatus.setText("绑定成功！");
            tvBindWxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_font_green));

            tvBindTips.setText(buildSuccessTip());
            tvCurrentLz.setText("当前隆众账号");
            tvCurrentLz.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            tvCurrentLz.setBackgroundResource(R.drawable.bg_box_gray_3dp);
            llFailPart.setVisibility(View.GONE);
            tvBtnBack.setText("返回");
            tvBtnNoChange.setVisibility(View.GONE);
        } else {
            KvUtils.putString(mContext, "SP_USER_CHATNUM", "");
            ivBindWxStatus.setBackgroundResource(R.drawable.icon_bind_wx_fail);
            tvBindWxStatus.setText("绑定失败！");
            tvBindWxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_font_red));
            tvBindTips.setText(buildFailureTip());
            tvCurrentLz.setText("已绑定隆众账号");
            tvCurrentLz.setTextColor(ContextCompat.getColor(mContext, R.color.text_font_red));
            tvCurrentLz.setBackgroundResource(R.drawable.bg_box_red_10_3dp);
            llFailPart.setVisibility(View.VISIBLE);
            // On failure the username also fills the extra block that only this branch makes
            // visible.
            tvCurrentLzName.setText(KvUtils.getString(mContext, "SP_USERNAME"));
            tvBtnBack.setText("切换微信绑定");
            tvBtnNoChange.setVisibility(View.VISIBLE);
        }

        // Fields below are filled the same way in both branches.
        tvLzName.setText(KvUtils.getString(mContext, "SP_USERNAME"));
        // Every hyphen in the formatted bind time becomes a dot before the fixed suffix is
        // appended.
        tvBindTime.setText(
            DateUtils.formatDate(bindInfo.getBindTime()).replace("-", ".") + "创建绑定");
        tvWxName.setText(bindInfo.getWechatName());
        tvPhoneNum.setText(bindInfo.getPhone());
        GlideApp.with(mContext)
            .load(bindInfo.getWechatIco())
            .placeholder(R.drawable.icon_commen_head)
            .error(R.drawable.icon_commen_head)
            .circleCrop()
            .into(ivWxHead);
    }

    /**
     * The prefix is nine characters plus a space, so the name starts at index 10; a 6-character
     * name gets a span from 10 to 16. Editing the prefix means updating the 10, and the name must
     * be non-null because its length is taken.
     */
    private SpannableString buildSuccessTip() {
        SpannableString spannableString = new SpannableString(
            "已经成功将微信账号 " + bindInfo.getWechatName() + " 与当前隆众账号 " + "\n建立绑定关系");

        ClickableSpan clickableSpan = createAccountSpan();

        spannableString.setSpan(clickableSpan, 10, bindInfo.getWechatName().length() + 10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * The prefix is six characters plus a space, so the span starts at 7; a 4-character name is
     * spanned from 7 to 11.
     */
    private SpannableString buildFailureTip() {

        SpannableString spannableString = new SpannableString(
            "您的微信账号 " + bindInfo.getWechatName() + " 已经与下方的隆众账号 " + "\n建立绑定关系");

        ClickableSpan clickableSpan = this.createAccountSpan();
        spannableString.setSpan(clickableSpan, 7, bindInfo.getWechatName().length() + 7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * onClick does nothing, so the span only restyles the name: primary text colour, typeface 2
     * from FontManager, and no underline.
     */
    private ClickableSpan createAccountSpan() {
        return new ClickableSpan() {
            @Override public void onClick(View widget) {
            }

            @Override public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                ds.setTypeface(FontManager.getInstance().getTypeface(2));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * The type argument is ignored; every call sends a bind request for wxCode.
     */
    @Override public void requestData(int type) {
        presenter.bindWechat(wxCode, true);
    }

    /**
     * Acts only on a successful result: it restarts this screen with the new model so
     * initViewsAndEvents redraws it in the success state. It then finishes this instance so back
     * does not return to the failure view. A null or failed result leaves the dialog open.
     */
    @Override public void bindWechat(BindWechatModel model) {//微信绑定

        if (model != null && model.isBindStatus()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("WX_INFO", model);
            bundle.putString("WX_CODE", wxCode);
            readyGo(BindWxStatusActivity.class, bundle);
            finish();
        }
    }

    @Override public void unbindWechat() {//微信解绑

    }

    @OnClick({ R.id.imb_back, R.id.tv_btn_back, R.id.tv_btn_no_change })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
            case R.id.tv_btn_no_change:
                finish();
                break;
            // The button's text was set in initViewsAndEvents to match the branch taken here.
            case R.id.tv_btn_back://成功即返回  ,失败即切换账号
                if (wechatModel.isBindStatus()) {
                    finish();
                } else {
                    showChangeDialog();
                }
                break;
        }
    }

    private void showChangeDialog() {
        // The prompt embeds the WeChat name, so the phrase positions below are found by search,
        // not by fixed offsets.
        String tips =
            "执行微信换绑操作，会将微信绑定至当前隆众账号，原隆众账号将无法继续用 " + bindInfo.getWechatName()
                + " 的微信登录，为了确认您的账号换绑操作，请输入“我确认执行微信账号换绑”进行换绑";

        SpannableString spanned = new SpannableString(tips);
        // The bold span starts at the opening quote and ends just before "进行", so it also covers
        // the closing quote.
        spanned.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
            tips.indexOf("“我确认执行微信账号换绑"), tips.indexOf("进行"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        View view = Tools.inflateView(mContext, R.layout.dialog_change_bind);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        final EditText etInput = (EditText) view.findViewById(R.id.et_input);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_btn_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_btn_sure);

        tvContent.setText(spanned);

        // The dialog is kept in a field so the cancel listener can dismiss it.
        dialog = DLUtils.showCustomDialog(mContext, view, false);
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        final InputMethodManager inputManager =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard request waits 200 ms, giving the just-shown dialog time to attach and focus
        // the field before showSoftInput runs.
        etInput.postDelayed(new Runnable() {
            @Override public void run() {
                etInput.requestFocus();
                inputManager.showSoftInput(etInput, 0);
            }
        }, 200);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // OK does not dismiss the dialog. The input must equal the phrase exactly, without the
        // quotes, and is not trimmed, so extra spaces fail.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String result = etInput.getText().toString();
                if (result.equals("我确认执行微信账号换绑")) {
                    requestData(0);
                } else {
                    showToast("输入内容有误，请重试");
                }
            }
        });
    }

    /**
     * These three methods return fixed page id, name and type strings through the base activity's
     * hooks.
     */
    @Override public String getPageId() {
        return "105009";
    }

    @Override public String getPageName() {
        return "绑定微信号页";
    }

    @Override public String getPageType() {
        return "105";
    }
}
