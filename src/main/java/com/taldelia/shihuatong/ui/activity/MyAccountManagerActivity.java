/*
 * Shows the referrer name saved under SP_REFERRAL_NAME and lets the user change it. A tap opens an
 * input dialog. A non-blank trimmed entry is kept in pendingName and sent to the presenter by
 * requestData. The presenter's callback modifyReferralName then saves pendingName locally and
 * shows it. pendingName is the only state shared between the dialog and that callback, so the
 * value saved is whatever pendingName holds when the callback runs.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.presenter.IModifyReferralNameView;
import com.taldelia.shihuatong.presenter.ModifyReferralNamePresenter;
import com.taldelia.shihuatong.utils.KvUtils;

/**
 * 推荐人信息: shows the stored referrer name; a tap on it asks for a new name and sends it.
 */
@CreatePresenter(presenter = ModifyReferralNamePresenter.class)
public class MyAccountManagerActivity extends BaseMvpActivity<ModifyReferralNamePresenter> implements IModifyReferralNameView {

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.company_name_content)
    TextView mCompanyNameContent;

    @PresenterVariable
    private ModifyReferralNamePresenter presenter;
    // The name being sent; it is stored only once the server accepts it.
    private String pendingName;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_account_manager;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no view is given to the base class for loading states.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("推荐人信息");
        // An empty string is the default when nothing is saved yet. An empty TextView shows its
        // hint, which is set below.
        mCompanyNameContent.setText(KvUtils.getString(mContext, "SP_REFERRAL_NAME", ""));
        mCompanyNameContent.setHint("点击填写推荐人");
        mCompanyNameContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(mContext)
                .title("修改推荐人")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("请输入推荐人姓名", mCompanyNameContent.getText(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Trimming turns an entry of only spaces into an empty string. For
                        // example, "  " becomes "" and no request is sent.
                        pendingName = input.toString().trim();
                        if (!StringUtils.isEmpty(pendingName)) {
                            requestData(0);
                        }
                    }
                })
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void requestData(int type) {
        // The type argument is unused. The name sent is the last pendingName set by the dialog.
        presenter.modifyReferralName(pendingName);
    }

    @Override
    public void modifyReferralName() {
        // Storing and display happen only here, so a request that never reaches this callback
        // changes neither the saved value nor the text on screen.
        KvUtils.putString(mContext, "SP_REFERRAL_NAME", pendingName);
        mCompanyNameContent.setText(pendingName);
        showToast("修改成功");
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }

    @Override
    public String getPageId() {
        return "105006001003";
    }

    @Override
    public String getPageName() {
        return "推荐人信息";
    }

    @Override
    public String getPageType() {
        return "105";
    }
}
