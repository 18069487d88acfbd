package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldelia.shihuatong.ui.activity.FastLoginActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.MessageLoginActivity;
import com.taldelia.shihuatong.utils.KvUtils;

import backend.Store.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7-13: the ways to log in (one-key, SMS code, password, WeChat), the first WeChat log-in's binding, staff verification, registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountTestBase {

    /** Job 7: the carrier number shows; tapping one-key log-in before agreeing asks to agree, then logs that number's account in. */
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

    /** Job 8: a code is sent to the phone, and the code logs its account in. */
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

    /** Job 9: account + password log the account in and remember the account name. */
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

    private LoginActivity passwordLogin(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, account);
        type(login, R.id.et_password, password);
        agree(login);
        click(login, R.id.tv_login);
        return login;
    }
}
