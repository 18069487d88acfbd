/*
 * Robolectric tests that drive the account-management screens against the test backend inherited
 * from AccountTestBase, then check both what the app shows and what the backend's store holds. A
 * typical test creates a user in the store with newUser, gives the app a session for it with
 * signIn, starts a screen, then types and clicks its way through. Between steps it uses waitFor,
 * because answers arrive asynchronously. SMS codes are read back from account().lastCode, so each
 * flow can type the code the backend actually sent. The User objects the tests hold are the
 * store's own, so fields such as password, phone or wechatCode show what the server side recorded.
 * The helpers at the end build the scan-result intent and host the Mine tab on its own.
 */
package com.taldelia.shihuatong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.afollestad.materialdialogs.DialogAction;
import com.taldelia.shihuatong.model.EBPicture;
import com.taldelia.shihuatong.model.EBWXAuth;
import com.taldelia.shihuatong.ui.activity.AccountVerifyActivity;
import com.taldelia.shihuatong.ui.activity.BindAccountManagerActivity;
import com.taldelia.shihuatong.ui.activity.BindUserPhoneActivity;
import com.taldelia.shihuatong.ui.activity.BindWxStatusActivity;
import com.taldelia.shihuatong.ui.activity.CancelAccountActivity;
import com.taldelia.shihuatong.ui.activity.CancelReasonActivity;
import com.taldelia.shihuatong.ui.activity.ForgetPasswordActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.ReversePwdActivity;
import com.taldelia.shihuatong.ui.activity.ScanLoginActivity;
import com.taldelia.shihuatong.ui.activity.ScanLoginResultActivity;
import com.taldelia.shihuatong.ui.activity.SettingActivity;
import com.taldelia.shihuatong.ui.fragment.MineFragment;
import com.taldelia.shihuatong.utils.KvUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import backend.Store.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Passwords, log-out (and the forced one), profile, bound accounts, cancellation, QR-code log-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageJobsTest extends AccountTestBase {

    /** A code sent to the account's phone resets a forgotten password. */
    @Test
    public void forgottenPasswordReset() {
        // The true second argument gives the user a bound phone, which is where the reset code is
        // sent.
        User u = newUser("Old12345", true);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, u.phone);
        click(forget, R.id.tv_getCheckCode);
        // lastCode stays null until the backend has sent a code, so the test waits before reading
        // and typing it.
        waitFor(() -> account().lastCode(u.phone) != null);
        type(forget, R.id.et_checkCode, account().lastCode(u.phone));
        type(forget, R.id.et_password, "New12345");
        click(forget, R.id.tv_sure);
        waitFor(() -> forget.isFinishing());
        assertEquals("密码重置成功，请重新登录", toast());
        // Reads the store's own User, so this passes only if the reset request reached the
        // backend, not just the screen.
        assertEquals("New12345", u.password);
        // lastCall records the request made to that endpoint; the reset must have used POST.
        assertEquals("POST", backend.lastCall("user/password").method);
    }

    /** A signed-in user changes the password with a code sent to the bound phone; the new one logs in. */
    @Test
    public void changePasswordThenLogInWithIt() {
        User u = newUser("Old12345", true);
        signIn(u);
        // Set by hand so local state matches a password log-in, which stores the account name
        // under this key.
        KvUtils.putString(app, "SP_ACOUNT_NAME", u.userName);
        ReversePwdActivity change = start(ReversePwdActivity.class);
        click(change, R.id.verify_code_btn);
        waitFor(() -> dialogWith("若手机号有误或变更请联系") != null);
        // The title ends with the phone masked as its first three digits, four stars and the
        // digits from index 7; for example, 13812345678 becomes 138****5678.
        assertTrue(dialogWith("若手机号有误或变更请联系").getTitleView().getText().toString().endsWith(u.phone.substring(0, 3) + "****" + u.phone.substring(7)));
        // No code is expected until this confirmation is pressed.
        press(dialogWith("若手机号有误或变更请联系"), DialogAction.POSITIVE);
        waitFor(() -> account().lastCode(u.phone) != null);
        type(change, R.id.verfy_code_txt, account().lastCode(u.phone));
        type(change, R.id.edit_password, "New12345");
        click(change, R.id.sure_rl);
        waitFor(() -> change.isFinishing());
        assertEquals("密码修改成功", toast());
        assertEquals("POST", backend.lastCall("user/password").method);

        // Empties the stored token so that the password log-in that follows starts with no local
        // session.
        KvUtils.putString(app, "SP_ACCESS_TOKEN", "");
        LoginActivity login = passwordLogin(u.userName, "New12345");
        waitFor(() -> login.isFinishing());
        // The session must belong to the same store user, which shows the backend accepted the new
        // password.
        assertEquals(u, sessionUser());
    }

    /** Changing the password needs a bound phone: without one the screen says so and sends no code. */
    @Test
    public void changePasswordWithoutPhoneSaysSo() {
        // This user has no bound phone, which is the case this test covers.
        User u = newUser("Old12345", false);
        signIn(u);
        KvUtils.putString(app, "SP_ACOUNT_NAME", u.userName);
        ReversePwdActivity change = start(ReversePwdActivity.class);
        click(change, R.id.verify_code_btn);
        waitFor(() -> dialogWith("修改密码需绑定手机号") != null);
        // The exact title is checked, not just a fragment, because the dialog was found by a
        // different phrase in its content.
        assertEquals("当前用户名未绑定手机号", dialogWith("修改密码需绑定手机号").getTitleView().getText().toString());
    }

    /** Log out from the settings: after confirming, the server no longer knows the token and the session is gone. */
    @Test
    public void logOutFromSettings() {
        // signIn returns the session's token, which is kept so the backend can be asked about it
        // after log-out.
        String token = signIn(newUser("Pass1234", true));
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.logout_rl);
        // The confirmation dialog is found through the string resource, so the test follows any
        // change to that text.
        press(dialogWith(app.getString(R.string.sure_logout)), DialogAction.POSITIVE);
        waitFor(() -> settings.isFinishing());
        assertEquals("您已退出登录", toast());
        // A null lookup means the backend dropped the token, so the log-out request reached the
        // server.
        assertNull(backend.store.userByToken(token));
        // The local token is emptied as well, so the app holds no session afterwards.
        assertEquals("", KvUtils.getString(app, "SP_ACCESS_TOKEN"));
    }

    /** Log out from the Mine tab: the log-out row goes and the header asks to log in. */
    @Test
    public void logOutFromMine() {
        String token = signIn(newUser("Pass1234", true));
        FragmentActivity host = mine();
        // The log-out row is visible only while signed in; this is the state before the log-out.
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_logout).getVisibility());
        click(host, R.id.rl_logout);
        press(dialogWith(app.getString(R.string.sure_logout)), DialogAction.POSITIVE);
        // Waits for both the server-side removal and the refreshed header text in one condition.
        waitFor(() -> backend.store.userByToken(token) == null && text(host, R.id.user_name).equals("立即登录"));
        assertEquals(View.GONE, host.findViewById(R.id.rl_logout).getVisibility());
    }

    /** A stale token (209) brings up the re-login dialog; its button clears the session and opens the main and log-in screens. */
    @Test
    public void staleTokenForcesRelogin() {
        String token = signIn(newUser("Pass1234", true));
        // Revoking the token on the backend only leaves the app holding a token the server no
        // longer knows.
        backend.store.revokeToken(token);
        // The scan-result screen, opened with a valid PC code, is the request that meets the
        // revoked token here.
        ScanLoginResultActivity scan = start(ScanLoginResultActivity.class, scanIntent(account().pcLoginQrCode()));
        waitFor(() -> dialogWith("登录已失效，请重新登录") != null);
        press(dialogWith("登录已失效，请重新登录"), DialogAction.POSITIVE);
        // The dialog's button has already emptied the local token before any new screen is
        // checked.
        assertEquals("", KvUtils.getString(app, "SP_ACCESS_TOKEN"));
        // the log-in screen goes over the main one (started screens come back latest first)
        assertEquals(LoginActivity.class.getName(), nextStarted(scan).getComponent().getClassName());
        // The second nextStarted call yields the main screen, which was started before the log-in
        // screen.
        assertEquals(MainActivity.class.getName(), nextStarted(scan).getComponent().getClassName());
    }

    /** The Mine tab shows the masked phone and the account manager's number; a picked picture becomes the avatar. */
    @Test
    public void profileAndAvatar() throws Exception {
        User u = newUser("Pass1234", true);
        signIn(u);
        FragmentActivity host = mine();
        // The account manager's number arrives from the backend, so the test waits for it before
        // checking the masked name.
        waitFor(() -> text(host, R.id.vip_number).equals("13900000009"));
        // Same masking as the password screen: three digits, four stars, then the phone from index
        // 7.
        assertEquals(u.phone.substring(0, 3) + "****" + u.phone.substring(7), text(host, R.id.user_name));

        File picture = new File(app.getCacheDir(), "picked.png");
        // An 8x8 ARGB bitmap compressed to PNG at quality 100 is written to the cache directory;
        // its path is what the picture event carries.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Posted on the default EventBus, the channel the app listens on for a picked picture.
        EventBus.getDefault().post(new EBPicture(picture.getPath()));
        waitFor(() -> account().avatars.containsKey(u.userId));
        // The uploaded avatar, keyed by user id, must match the file byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), account().avatars.get(u.userId));
        // The store's user also gets a face icon value once the upload is handled.
        assertNotNull(u.faceIco);
    }

    /** WeChat's answer binds it to the account (status screen says so), and unbinding after confirming frees it again. */
    @Test
    public void bindThenUnbindWechat() {
        User u = newUser("Pass1234", true);
        signIn(u);
        // Putting the user id in the code keeps it distinct from every other test user's code.
        String code = "wx-own-" + u.userId;
        BindAccountManagerActivity manager = start(BindAccountManagerActivity.class);
        assertEquals("未绑定", text(manager, R.id.tv_wechat_content));
        // Posts the same event a WeChat answer produces, carrying the code that the backend binds
        // to the signed-in user.
        EventBus.getDefault().post(new EBWXAuth(0, code));
        // The status screen is started only after the bind answer comes back, so the test waits
        // for it.
        waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        BindWxStatusActivity status = follow(manager, BindWxStatusActivity.class);
        assertEquals("绑定成功！", text(status, R.id.tv_bind_wx_status));
        // The bind is checked on the store's user, not only on the status text.
        assertEquals(code, u.wechatCode);

        // With WeChat bound, tapping its row asks for confirmation to unbind.
        click(manager, R.id.rl_account_wx);
        press(dialogWith("解绑微信账号后"), DialogAction.POSITIVE);
        // Waits for the backend to clear the code, then for the manager screen to show the unbound
        // state again.
        waitFor(() -> u.wechatCode == null);
        waitFor(() -> text(manager, R.id.tv_wechat_content).equals("未绑定"));
        // The locally stored WeChat key is emptied as well.
        assertEquals("", KvUtils.getString(app, "SP_USER_CHATNUM"));
    }

    /** A WeChat bound to another account fails first; typing the confirmation phrase moves it to this account. */
    @Test
    public void rebindWechatFromAnotherAccount() {
        User other = newUser("Pass1234", true);
        // Setting the code directly in the store makes the bind request meet a code that another
        // account already holds.
        other.wechatCode = "wx-taken-" + other.userId;
        User u = newUser("Pass1234", true);
        signIn(u);
        BindAccountManagerActivity manager = start(BindAccountManagerActivity.class);
        EventBus.getDefault().post(new EBWXAuth(0, other.wechatCode));
        waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        BindWxStatusActivity failed = follow(manager, BindWxStatusActivity.class);
        assertEquals("绑定失败！", text(failed, R.id.tv_bind_wx_status));
        // The back button on the failure screen opens the dialog used for rebinding.
        click(failed, R.id.tv_btn_back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("我确认执行微信账号换绑");
        // The exact phrase is typed before pressing sure; the rebind request follows this click.
        dialog.findViewById(R.id.tv_btn_sure).performClick();
        waitFor(() -> u.wechatCode != null);
        // The code moves rather than being copied: the previous owner no longer holds it.
        assertNull(other.wechatCode);
        // A second status screen is started from the failure screen, this time reporting success.
        BindWxStatusActivity done = follow(failed, BindWxStatusActivity.class);
        assertEquals("绑定成功！", text(done, R.id.tv_bind_wx_status));
    }

    /** An account without a phone binds one by SMS code from the account screen. */
    @Test
    public void bindPhone() {
        User u = newUser("Pass1234", false);
        signIn(u);
        // freshPhone gives a number with no account yet, the same source the registration tests
        // use.
        String phone = freshPhone();
        BindAccountManagerActivity manager = start(BindAccountManagerActivity.class);
        assertEquals("未绑定", text(manager, R.id.tv_phone_content));
        // Tapping the unbound phone value opens the bind-phone screen.
        click(manager, R.id.tv_phone_content);
        BindUserPhoneActivity bind = follow(manager, BindUserPhoneActivity.class);
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.iv_get_code);
        waitFor(() -> account().lastCode(phone) != null);
        type(bind, R.id.et_code, account().lastCode(phone));
        click(bind, R.id.tv_bind);
        waitFor(() -> bind.isFinishing());
        assertEquals(phone, u.phone);
        // The new phone is written both to the store's user and to local storage.
        assertEquals(phone, KvUtils.getString(app, "SP_USER_PHONE"));
    }

    /** Notice → SMS check → reason → logged out; the log-in screen's review dialog submits the cancellation. */
    @Test
    public void cancelAccount() {
        User u = newUser("Pass1234", true);
        signIn(u);
        CancelAccountActivity notice = start(CancelAccountActivity.class);
        ((CheckBox) notice.findViewById(R.id.cb_agree)).setChecked(true);
        // The next button is clicked after ticking the agreement box.
        click(notice, R.id.tv_next);
        AccountVerifyActivity verify = follow(notice, AccountVerifyActivity.class);
        click(verify, R.id.tv_getCheckCode);
        // No phone is typed: the code goes to the phone already bound to the account.
        waitFor(() -> account().lastCode(u.phone) != null);
        type(verify, R.id.et_checkCode, account().lastCode(u.phone));
        click(verify, R.id.tv_verify);
        // The reason screen opens only after the backend checks the code, so the test waits for
        // it.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        CancelReasonActivity reason = follow(verify, CancelReasonActivity.class);
        RadioGroup reasons = reason.findViewById(R.id.rg_reason);
        // Picks the first radio button; its text is the reason asserted at the end.
        reasons.check(reasons.getChildAt(0).getId());
        click(reason, R.id.tv_submit);
        waitFor(() -> shadowOf(reason).peekNextStartedActivity() != null);
        // Submitting the reason already empties the local token before the log-in screen appears.
        assertEquals("", KvUtils.getString(app, "SP_ACCESS_TOKEN"));

        LoginActivity login = follow(reason, LoginActivity.class);
        assertTrue(shows(login, "账号注销审核中"));
        clickText(login, "我知道了");
        // The cancellation reaches the backend only after the review dialog's button is pressed,
        // so the test waits for the flag.
        waitFor(() -> u.cancelled);
        // The stored reason is the text of the first radio button, keyed by user id.
        assertEquals("不再需要使用本产品", account().cancelReasons.get(u.userId));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /** A PC's log-in QR code shows the account; confirming logs the PC in as this user. */
    @Test
    public void scanToLogInOnPc() {
        User u = newUser("Pass1234", true);
        signIn(u);
        // The backend issues a PC log-in code whose URL query carries the machine code checked at
        // the end.
        String qr = account().pcLoginQrCode();
        ScanLoginResultActivity scan = start(ScanLoginResultActivity.class, scanIntent(qr));
        // The account name fills in once the screen's request returns.
        waitFor(() -> text(scan, R.id.tv_user_num).equals(u.userName));
        assertEquals("确认登录", text(scan, R.id.tv_button));
        click(scan, R.id.tv_button);
        waitFor(() -> scan.isFinishing());
        assertEquals("登录成功", toast());
        // scannedBy is keyed by the machine code taken from the QR URL's query, and it names the
        // user who confirmed.
        assertEquals(u.userName, account().scannedBy(Uri.parse(qr).getQueryParameter("machineCode")));
    }

    /** A data terminal's code in parts is scanned part by part, joined and confirmed. */
    @Test
    public void scanDataTerminalInParts() throws Exception {
        User u = newUser("Pass1234", true);
        signIn(u);
        String terminal = "T" + u.userId + "XYZ";
        // The terminal id is split into two QR codes that must be joined again.
        List<String> parts = account().terminalQrCodes(terminal, 2);
        // Camera permission is granted before the scan screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanLoginActivity camera = start(ScanLoginActivity.class);
        // Reflection reads QRCodeView's private mDelegate, the listener the scan screen
        // registered, so scan results can be fed in without a camera.
        Field delegate = QRCodeView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        QRCodeView.Delegate scanned = (QRCodeView.Delegate) delegate.get(camera.findViewById(R.id.zxing_view));
        // the part that completes the code hands them on
        scanned.onScanQRCodeSuccess(parts.get(1));
        // The parts arrive out of order, index 1 first, so joining must not depend on scan order.
        scanned.onScanQRCodeSuccess(parts.get(0));
        ScanLoginResultActivity scan = follow(camera, ScanLoginResultActivity.class);
        waitFor(() -> text(scan, R.id.tv_user_num).equals(u.userName));
        click(scan, R.id.tv_button);
        waitFor(() -> scan.isFinishing());
        // This time the backend is asked by the joined terminal id, not by a URL parameter.
        assertEquals(u.userName, account().scannedBy(terminal));
    }

    /** An expired QR code shows the failure part and offers to scan again. */
    @Test
    public void expiredQrCodeOffersRescan() {
        signIn(newUser("Pass1234", true));
        // The backend does not know this machine code and token, so the screen gets a failed
        // answer.
        ScanLoginResultActivity scan = start(ScanLoginResultActivity.class,
                scanIntent("https://pc.example/scan-login?machineCode=PCgone&token=gone"));
        // The button text changes once the failure answer is handled, so the test waits for it
        // before checking the layouts.
        waitFor(() -> text(scan, R.id.tv_button).equals("重新扫描"));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.ll_fail).getVisibility());
        // Only the failure layout is visible; the success layout is gone.
        assertEquals(View.GONE, scan.findViewById(R.id.ll_success).getVisibility());
        click(scan, R.id.tv_button);
        // The rescan button reopens the camera screen.
        assertEquals(ScanLoginActivity.class.getName(), nextStarted(scan).getComponent().getClassName());
    }

    private Intent scanIntent(String code) {
        // The result screen reads the code from the scan_code extra.
        return new Intent(app, ScanLoginResultActivity.class).putExtra("scan_code", code);
    }

    /** The Mine tab hosted on its own (its parts need no MainActivity), made the visible page as the tab pager does. */
    private FragmentActivity mine() {
        FragmentActivity host = start(FragmentActivity.class);
        MineFragment mine = MineFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists before the visibility hint
        // is set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.setUserVisibleHint(true);
        // Runs the work posted to the main looper so the tab's views are filled before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }
}
