/*
 * Centered dialog for entering a six-digit code, with a 60-second resend countdown that starts
 * when the popup is created. While the countdown runs, the resend button is disabled and shows the
 * seconds left; when it finishes, the button is enabled again. The listener's onResult receives
 * both the resend marker string and each submitted code, so the caller tells them apart by value.
 * Submitting happens when the code view completes or when confirm is tapped. A code shorter than
 * six characters only shows a toast; otherwise the code is reported and the popup dismissed.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;

import java.util.Locale;

public class LoginVerifyCodePopup extends CenterPopupView {
    private Context context;
    private VerifyCodeView codeView;
    private TextView getCodeButton;
    private TextView confirmButton;
    private int retryCount;
    private String code;
    /**
     * The timer is created with the popup and started in onCreate(), so the first countdown begins as
     * soon as the popup shows.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated. For example, 45300 ms shows 45.
            String format = String.format(Locale.US, "*重新发送（%ds）", millisUntilFinished / 1000);
            getCodeButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary));
            getCodeButton.setText(format);
            getCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新发送");
            getCodeButton.setEnabled(true);
            getCodeButton.setTextColor(ContextCompat.getColor(context, R.color.component_button_disabled));
        }
    };
    private OnItemFinishListener finishListener;

    public interface OnItemFinishListener {
        void onResult(String result);
    }

    public void setOnItemFinishListener(OnItemFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public LoginVerifyCodePopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        codeView = findViewById(R.id.verify_view);
        confirmButton = findViewById(R.id.tv_confirm);
        getCodeButton = findViewById(R.id.tv_get_code);
        codeView.setCodeCount(6);
        findViewById(R.id.iv_close_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts resend taps. The fourth and every later tap only shows a toast and
                // neither notifies nor restarts the countdown.
                retryCount++;
                if (retryCount > 3) {
                    ToastUtil.showDefaultToast(context, "验证码错误次数过多");
                    return;
                }
                if (finishListener != null) {
                    finishListener.onResult("重新发送");
                    // The countdown restarts only when a listener is set, so without one the
                    // button stays enabled.
                    countDownTimer.start();
                }
            }
        });
        codeView.setOnCodeCompleteListener(this::onCodeComplete);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCode();
            }
        });
        countDownTimer.start();
    }

    private void onCodeComplete(String code) {
        this.code = code;
        submitCode();
    }

    private void submitCode() {
        // code stays null until the code view completes, so confirm before that shows the length
        // toast. A code longer than six passes.
        if (code == null || code.length() < 6)
            ToastUtil.showDefaultToast(context, "验证码位数错误");
        else {
            if (finishListener != null) {
                finishListener.onResult(this.code);
            }
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_login_verify_code;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancelling stops ticks from updating the resend button after the popup is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
