package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldelia.shihuatong.model.EBWXAuth;
import com.taldelia.shihuatong.ui.activity.FastLoginActivity;
import com.taldelia.shihuatong.ui.activity.FirmWeChatVerifyActivity;
import com.taldelia.shihuatong.ui.activity.ForgetPasswordActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.LoginBindActivity;
import com.taldelia.shihuatong.ui.activity.MessageLoginActivity;
import com.taldelia.shihuatong.ui.activity.RegisterActivity;
import com.taldelia.shihuatong.ui.fragment.BindAccountFragment;
import com.taldelia.shihuatong.ui.fragment.BindPhoneFragment;
import com.taldelia.shihuatong.utils.KvUtils;

import com.tencent.wework.api.WWAPIFactory;

import backend.Store.User;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ways to log in (one-key, SMS code, password, WeChat), the first WeChat log-in's binding, staff verification, registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountTestBase {

    /** The carrier number shows; tapping one-key log-in before agreeing asks to agree, then logs that number's account in. */
    @Test
    public void oneKeyLoginAfterAgreeing() {
        FastLoginActivity fast = start(FastLoginActivity.class);
        waitFor(() -> text(fast, R.id.tv_phone).equals("138****8000"));
        click(fast, R.id.tv_fast_login);
        assertNull(sessionUser());
        clickText(fast, "同意");
        waitFor(() -> fast.isFinishing());
        assertTrue(finishedOk(fast));
        assertEquals("wangqiang", sessionUser().userName);
    }

    /** A code is sent to the phone, and the code logs its account in. */
    @Test
    public void smsCodeLogin() {
        MessageLoginActivity sms = start(MessageLoginActivity.class);
        type(sms, R.id.et_phone, "13800000001");
        click(sms, R.id.iv_get_code);
        waitFor(() -> account().lastCode("13800000001") != null);
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        type(sms, R.id.et_code, account().lastCode("13800000001"));
        agree(sms);
        click(sms, R.id.tv_login);
        waitFor(() -> sms.isFinishing());
        assertTrue(finishedOk(sms));
        assertEquals("zhangwei", sessionUser().userName);
    }

    /** A phone without an account (204) gets the no-permission dialog, whose button dials the number the server gave. */
    @Test
    public void smsLoginWithoutAccountOffersHotline() {
        String phone = freshPhone();
        MessageLoginActivity sms = start(MessageLoginActivity.class);
        type(sms, R.id.et_phone, phone);
        click(sms, R.id.iv_get_code);
        waitFor(() -> account().lastCode(phone) != null);
        type(sms, R.id.et_code, account().lastCode(phone));
        agree(sms);
        click(sms, R.id.tv_login);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no_permission) != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_no_permission)).getText().toString().contains("请联系客服:400-000-0000"));
        press(dialog, DialogAction.POSITIVE);
        Intent dial = nextStarted(sms);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:400-000-0000"));
        assertNull(sessionUser());
    }

    /** Account + password log the account in and remember the account name. */
    @Test
    public void passwordLogin() {
        LoginActivity login = passwordLogin("lina", "Secret#22");
        waitFor(() -> login.isFinishing());
        assertTrue(finishedOk(login));
        assertEquals("lina", sessionUser().userName);
        assertEquals("lina", KvUtils.getString(app, "SP_ACOUNT_NAME"));
    }

    /** A wrong password shows the server's message, stays logged out and leaves a failed-log-in record. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        int before = account().loginErrors.size();
        LoginActivity login = passwordLogin("lina", "wrong-one");
        waitFor(() -> account().loginErrors.size() > before);
        assertTrue(toast().startsWith("用户名或密码错误"));
        assertFalse(login.isFinishing());
        assertNull(sessionUser());
    }

    /** WeChat's answer (the code WXEntryActivity posts) logs the bound account in. */
    @Test
    public void wechatLogin() {
        LoginActivity login = start(LoginActivity.class);
        EventBus.getDefault().post(new EBWXAuth(0, "wx-lina"));
        waitFor(() -> login.isFinishing());
        assertTrue(finishedOk(login));
        assertEquals("lina", sessionUser().userName);
    }

    /** An unbound WeChat (600100) goes to binding; binding it to an account by password logs that account in. */
    @Test
    public void firstWechatLoginBindsToAccount() {
        User u = newUser("Bind#1234", true);
        String code = "wx-first-" + u.userId;
        LoginActivity login = start(LoginActivity.class);
        EventBus.getDefault().post(new EBWXAuth(0, code));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginBindActivity bind = follow(login, LoginBindActivity.class);
        View page = page(bind, BindAccountFragment.class);
        ((EditText) page.findViewById(R.id.et_phone)).setText(u.userName);
        ((EditText) page.findViewById(R.id.et_password)).setText("Bind#1234");
        page.findViewById(R.id.tv_bind).performClick();
        waitFor(() -> bind.isFinishing());
        assertTrue(finishedOk(bind));
        assertEquals(u, sessionUser());
        assertEquals(code, u.wechatCode);
    }

    /** Binding by SMS code to an unregistered phone asks first (600200); confirming registers that phone with the WeChat bound. */
    @Test
    public void wechatBindToNewPhoneRegistersAfterConfirming() {
        String phone = freshPhone();
        Intent intent = new Intent(app, LoginBindActivity.class).putExtra("code", "wx-new-" + phone).putExtra("type", 0);
        LoginBindActivity bind = start(LoginBindActivity.class, intent);
        View page = page(bind, BindPhoneFragment.class);
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        page.findViewById(R.id.iv_get_code).performClick();
        waitFor(() -> account().lastCode(phone) != null);
        ((EditText) page.findViewById(R.id.et_code)).setText(account().lastCode(phone));
        page.findViewById(R.id.tv_bind).performClick();
        waitFor(() -> dialogWith("尚未注册") != null);
        assertNull(backend.store.userByAccount(phone));
        press(dialogWith("尚未注册"), DialogAction.POSITIVE);
        waitFor(() -> bind.isFinishing());
        assertEquals(phone, sessionUser().phone);
        assertEquals("wx-new-" + phone, sessionUser().wechatCode);
    }

    /** A staff account's log-in waits for WeCom verification; once WeCom answers and the server agrees, the session is stored. */
    @Test
    public void staffLoginVerifiedThroughWeCom() {
        LoginActivity login = passwordLogin("staff01", "Staff#333");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent verifyIntent = shadowOf(login).peekNextStartedActivity();
        FirmWeChatVerifyActivity verify = follow(login, FirmWeChatVerifyActivity.class);
        assertNull(sessionUser());
        assertEquals("staff01", text(verify, R.id.tv_account_number));
        assertEquals("138****0003", text(verify, R.id.tv_phone));
        click(verify, R.id.btn_sure);
        waitFor(() -> verify.isFinishing());
        assertTrue(finishedOk(verify));
        shadowOf(login).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertTrue(finishedOk(login));
        assertEquals("staff01", sessionUser().userName);
    }

    /** A sign-in cancelled in WeCom fails; cancelling the verification leaves the staff member logged out. */
    @Test
    public void staffVerificationCancelledStaysLoggedOut() {
        LoginActivity login = passwordLogin("staff01", "Staff#333");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        FirmWeChatVerifyActivity verify = follow(login, FirmWeChatVerifyActivity.class);
        WWAPIFactory.cancelSignIn = true;
        try {
            click(verify, R.id.btn_sure);
            waitFor(() -> "验证失败".equals(toast()));
        } finally {
            WWAPIFactory.cancelSignIn = false;
        }
        click(verify, R.id.img_cancel);
        assertTrue(verify.isFinishing());
        assertFalse(finishedOk(verify));
        assertNull(sessionUser());
        assertEquals("", KvUtils.getString(app, "SP_ACCESS_TOKEN"));
    }

    /** A new phone gets a code and registers with a password the server then accepts. */
    @Test
    public void registerNewPhone() {
        String phone = freshPhone();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_getCheckCode);
        waitFor(() -> account().lastCode(phone) != null);
        type(register, R.id.et_checkCode, account().lastCode(phone));
        type(register, R.id.et_password, "Abc12345");
        click(register, R.id.argee_icon);
        click(register, R.id.tv_register);
        waitFor(() -> register.isFinishing());
        assertEquals("注册成功", toast());
        assertEquals("Abc12345", backend.store.userByAccount(phone).password);
        assertEquals("POST", backend.lastCall("user/register").method);
    }

    /** A phone that already has an account (206) is offered log-in or password recovery. */
    @Test
    public void registeredPhoneOffersPasswordRecovery() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, "13800000002");
        click(register, R.id.tv_getCheckCode);
        waitFor(() -> dialogWith("您的账号已注册过") != null);
        assertNull(account().lastCode("13800000002"));
        press(dialogWith("您的账号已注册过"), DialogAction.NEGATIVE);
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(register).getComponent().getClassName());
    }

    /** The view of the bind screen's page of this type. */
    private static View page(LoginBindActivity bind, Class<? extends Fragment> type) {
        for (Fragment f : bind.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }
}
