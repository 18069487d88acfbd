/*
 * Centered dialog that asks the user to type the hidden middle digits of a phone number. It shows
 * the first three characters and everything from the eighth character on. Without an explicit
 * number, the phone comes from the value stored under the user-phone key. Each check compares the
 * entered digits with characters 3 to 6. A match notifies the listener and dismisses the popup,
 * while a mismatch increments failCount and shows a toast, with a stronger message after more than
 * three failures.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.utils.KvUtils;

public class LoginVerifyPhonePopup extends CenterPopupView {
    private Context context;
    private TextView confirmButton;
    private String phone;
    private VerifyCodeView codeView;
    private TextView phonePrefixView;
    private TextView phoneSuffixView;
    private String enteredDigits;
    private int failCount;
    private OnVerifyCodeCompleteListener completeListener;

    public void setOnVerifyCodeCompleteListener(OnVerifyCodeCompleteListener listener) {
        this.completeListener = listener;
    }

    public interface OnVerifyCodeCompleteListener {
        void onVerified();
    }

    public LoginVerifyPhonePopup(Context context) {
        this(context, KvUtils.getString(context, "SP_USER_PHONE"));
    }

    public LoginVerifyPhonePopup(Context context, String phone) {
        super(context);
        this.context = context;
        this.phone = phone;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        codeView = findViewById(R.id.verify_view);
        phonePrefixView = findViewById(R.id.tv_phone_prefix);
        phoneSuffixView = findViewById(R.id.tv_phone_suffix);
        confirmButton = findViewById(R.id.tv_confirm);
        // A phone shorter than seven characters shows what it has and no suffix.
        String prefix = phone.substring(0, Math.min(3, phone.length()));
        String suffix = phone.substring(Math.min(7, phone.length()));


        phonePrefixView.setText(prefix);
        phoneSuffixView.setText(suffix);
        findViewById(R.id.iv_close_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        codeView.setOnCodeCompleteListener(this::onDigitsComplete);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDigits();
            }
        });
    }

    private void onDigitsComplete(String code) {
        this.enteredDigits = code;
        verifyDigits();
    }

    // The user must enter the middle four digits of the phone number
    private void verifyDigits() {
        // For phones shorter than seven characters the target shrinks. A five-character phone, for
        // example, expects only characters 3 and 4.
        String target = phone.substring(Math.min(3, phone.length()), Math.min(7, phone.length()));
        // enteredDigits is null until the code view completes, so tapping confirm earlier counts
        // as a failure.
        if (!target.equals(enteredDigits)) {
            failCount++;
            // Past three failures only the message changes. A later correct entry still passes.
            if (failCount > 3) {
                ToastUtil.showDefaultToast(context, "账号安全验证失败，请联系客户经理进行处理");
                return;
            } else {
                ToastUtil.showDefaultToast(context, "手机号输入有误");
                return;
            }
        } else {
            if (completeListener != null) completeListener.onVerified();
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_login_verify_phone;
    }
}
