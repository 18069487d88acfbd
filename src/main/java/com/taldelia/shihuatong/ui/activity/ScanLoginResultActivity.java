/*
 * Shows the result of a scanned login code and lets the user confirm or rescan. getBundleExtras
 * fills machineCode and token from the scanned URI, or keeps a listJson string instead.
 * initViewsAndEvents asks the presenter to check machineCode, and the presenter answers through
 * scanSuccess or scanFail. Those callbacks switch the success and failure layouts and set
 * confirmable, which decides what the main button does. Confirming calls scanLogin when a token
 * was read and scanDataTerminal otherwise.
 */
package com.taldelia.shihuatong.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ScanCodeBean;
import com.taldelia.shihuatong.presenter.ScanLoginPresenter;
import com.taldelia.shihuatong.presenter.ScanLoginView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

@CreatePresenter(presenter = ScanLoginPresenter.class)
public class ScanLoginResultActivity extends BaseMvpActivity implements ScanLoginView {

	private static final int TYPE_SCAN = 0;
	private static final int TYPE_LOGIN = 1;

	@PresenterVariable
	private ScanLoginPresenter presenter;
	@BindView(R.id.tv_title)
	AppCompatTextView tvTitle;
	@BindView(R.id.tv_user_num)
	FontTextView tvUserNum;
	@BindView(R.id.tv_login_msg2)
	FontTextView tvLoginMsg2;
	@BindView(R.id.tv_login_msg3)
	FontTextView tvLoginMsg3;
	@BindView(R.id.ll_success)
	LinearLayout llSuccess;
	@BindView(R.id.ll_all)
	LinearLayout llAll;
	@BindView(R.id.ll_fail)
	LinearLayout llFail;
	@BindView(R.id.tv_button)
	FontTextView tvButton;
	@BindView(R.id.tv_cancel)
	FontTextView tvCancel;
	/**
	 * True makes tv_button send the login request; false makes it reopen the scanner. scanSuccess,
	 * scanFail and initViewsAndEvents write it.
	 */
	private boolean confirmable;
	private String machineCode;
	private String token;
	private String listJson;

	@Override
	protected int getContentView() {
		return R.layout.activity_scan_login_result;
	}

	@Override
	protected View getLoadingTargetView() {
		return llAll;
	}

	@Override
	protected void initViewsAndEvents() {
		tvTitle.setText("扫码登录");
		requestData(TYPE_SCAN);
		// With no token, such as on the listJson path or a URI without a token parameter, the
		// button confirms at once without waiting for scanSuccess. A later scanFail still sets it
		// back to false.
		if (StringUtils.isEmpty(token)) {
			confirmable = true;
		}
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		if (extras == null) {
			return;
		}
		listJson = extras.getString("listJson");
		// A non-empty listJson skips URI parsing, so machineCode and token stay null and
		// TYPE_LOGIN goes to scanDataTerminal.
		if (StringUtils.isEmpty(listJson)) {
			String scanCode = extras.getString("scan_code");
			Uri uri = Uri.parse(scanCode == null ? "" : scanCode);
			if (uri.isHierarchical()) {
				machineCode = uri.getQueryParameter("machineCode");
				token = uri.getQueryParameter("token");
			}
		}

	}

	@Override
	public void requestData(int type) {
		switch (type) {
			case TYPE_SCAN:
				presenter.scanCode(machineCode);
				break;
			case TYPE_LOGIN:
				// The token read from the URI picks the request: present sends machineCode, token
				// and the user id to scanLogin; absent sends listJson to scanDataTerminal.
				if(!StringUtils.isEmpty(token)){
					presenter.scanLogin(machineCode, token, getUserIdString());
				}else{
					presenter.scanDataTerminal(listJson);
				}

				break;
			default:
				break;
		}
	}

	@OnClick({R.id.imb_back, R.id.tv_cancel, R.id.tv_button, R.id.tv_login_msg2, R.id.tv_login_msg3})
	public void onViewClicked(View view) {
		Bundle bundle;
		switch (view.getId()) {
			case R.id.imb_back:
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.tv_button:
				// confirmable decides what the button does. When true it confirms; when false it
				// goes back to the scanner, and only if Tools.isNotFastClick() allows it.
				if (confirmable) {
					requestData(TYPE_LOGIN);
				} else {
					if (Tools.isNotFastClick()) {
						readyGoThenKill(ScanLoginActivity.class);
					}
				}
				break;
			case R.id.tv_login_msg2:
				bundle = new Bundle();
				// Both text links open WebViewActivity with a KEY_URL extra read from a string
				// resource; only the resource id differs.
				bundle.putString("KEY_URL", getString(R.string.app_service_url));
				readyGo(WebViewActivity.class, bundle);
				break;
			case R.id.tv_login_msg3:
				bundle = new Bundle();
				bundle.putString("KEY_URL", getString(R.string.app_policy_new_url));
				readyGo(WebViewActivity.class, bundle);
				break;
			default:
				break;
		}
	}

	@Override
	public void scanSuccess(ScanCodeBean bean) {
		// Arms the button for confirmation and shows the account from the presenter's bean in the
		// success layout.
		confirmable = true;
		llSuccess.setVisibility(View.VISIBLE);
		llFail.setVisibility(View.GONE);
		tvUserNum.setText(bean.getAccount());
		tvButton.setText("确认登录");
	}

	@Override
	public void scanFail() {
		// Disarms confirmation, so the same button now goes back to the scanner.
		confirmable = false;
		llSuccess.setVisibility(View.GONE);
		llFail.setVisibility(View.VISIBLE);
		tvButton.setText("重新扫描");
	}

	@Override
	public void scanLoginSuccess() {
		// The screen closes right after a confirmed login.
		showToast("登录成功");
		finish();
	}
}
