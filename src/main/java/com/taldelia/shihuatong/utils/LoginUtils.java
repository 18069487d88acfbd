package com.taldelia.shihuatong.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.milalin.lib.ans.AnsAgent;
import com.taldelia.shihuatong.model.LoginModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Log-in helpers: the carrier pre-login number, saving a log-in, the extras handed to the company
 * verification screen and the password eye toggle.
 */
public class LoginUtils {

    /**
     * The masked number found by the carrier pre-login; empty until one succeeds.
     */
    public static String preLoginNumber;

    /**
     * Whether the next toggle shows the password.
     */
    private static boolean passwordVisible = true;

    /**
     * Writes the four keys the rest of the app reads the log-in from; SP_USER_ID is what getLong
     * reports as 0 when logged out.
     */
    public static void saveLoginModel(Context context, LoginModel model) {
        KvUtils.putString(context, "SP_ACCESS_TOKEN", model.getAccessToken());
        KvUtils.putLong(context, "SP_USER_ID", model.getUserId());
        KvUtils.putString(context, "SP_USERNAME", model.getUserName());
        KvUtils.putString(context, "SP_USER_PHONE", model.getPhone());
        // The user id goes to AnsAgent as text.
        AnsAgent.setUserAccount(String.valueOf(model.getUserId()));
        // MainActivity retries the jumps that waited for a log-in (a link or push opened while logged out)
        EventBus.getDefault().post("跳转文章详情");
    }

    /**
     * The extras FirmWeChatVerifyActivity reads.
     */
    public static Bundle buildUserBundle(LoginModel model) {
        // The keys must match what FirmWeChatVerifyActivity reads; renaming one here leaves that
        // extra empty there.
        Bundle bundle = new Bundle();
        bundle.putString("account_number", model.getUserName());
        bundle.putString("phone", model.getPhone());
        bundle.putString("token", model.getAccessToken());
        bundle.putLong("user_id", model.getUserId());
        return bundle;
    }

    /**
     * The carrier's authentication line shown under the pre-login number.
     */
    public static String getCarrierAgreement(String operator) {
        // Any operator other than "CU" or "CT", null included, gets the China Mobile line.
        if ("CU".equals(operator)) {
            return "中国联通提供认证服务";
        } else if ("CT".equals(operator)) {
            return "中国电信提供认证服务";
        }
        return "中国移动提供认证服务";
    }

    /**
     * Sets what the next toggle does; the flag is static, so it is shared by every screen with an
     * eye icon.
     */
    public static void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
    }

    /**
     * Shows or masks the password, keeps the cursor at the end and marks the eye icon selected
     * while the password shows.
     */
    public static void togglePasswordVisibility(EditText editText, ImageView eye) {
        // Applies the current flag and flips it afterwards, so with the initial true the first tap
        // shows the password.
        editText.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        eye.setSelected(passwordVisible);
        editText.setSelection(editText.getText().length());
        passwordVisible = !passwordVisible;
    }
}
