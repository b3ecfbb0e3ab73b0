/*
 * Walks the account flows through their real screens under Robolectric: log in from the Me tab,
 * register through the code and register screens, reset a password and log in with it, and the
 * mistakes each screen or the server rejects. Screens are chained by taking the intent each one
 * starts and building the next activity from it, so the extras passed along (Type, Phone, VCode)
 * are checked at every hop. Login, register and reset requests are watched through schemes() for
 * the URL scheme they used. getCode is shared by the register, reset and mistakes tests and
 * expects the code screen's phone, button and code fields to be built.
 */
package com.bellevio.news.ui.usercenter;

import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.forResult;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.open;
import static com.bellevio.news.TestKit.pick;
import static com.bellevio.news.TestKit.schemes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.main.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Log in, register, find password, from the login screen against the replacement server. */
@RunWith(NewsTestRunner.class)
public class AccountTest {

    /** Asks the server for a code and types in the one its SMS brought (the stand-in's news.sms.<phone>). */
    private static void getCode(VerifyCodeActivity verify, String phone) {
        // The button is clicked only after the phone is set, since the request for a code is made
        // for the number in the field.
        verify.etPhone.setText(phone);
        verify.btnGetcode.performClick();
        // The get-code button turns disabled once the request is under way, and only then is the
        // code read from the system property named news.sms.<phone>.
        NewsTestRunner.await(() -> !verify.btnGetcode.isEnabled());
        verify.etVcode.setText(System.getProperty("news.sms." + phone));
    }

    /** Me tab → login with mobile and password → stored user, RESULT_OK. */
    @Test
    public void loginFromMeTabStoresTheUser() {
        // Opens the main screen on tab 4 and takes the Me fragment from the same index of its
        // fragment list.
        MainActivity main = main(4);
        MeFragment me = (MeFragment) main.mFragments.get(4);
        me.txtLogin.performClick();
        ShadowActivity.IntentForResult request = forResult(main, LoginActivity.class, 2021);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        login.etPhone.setText("13800000001");
        login.etPsw.setText("123456");
        // The scheme list is obtained before the click and checked only after the login screen
        // finishes, so it covers the request this click sends.
        List<String> loginSchemes = schemes("/api/login");
        login.btnLogin.performClick();
        NewsTestRunner.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Phone 13800000001 with password 123456 must end with uid 1 stored for the session.
        assertEquals(1, new ActManager(login).getUid());
        assertEquals(List.of("https"), loginSchemes); // the password goes over TLS
    }

    /** Register tab → code from the server → password, name, department and code → logged in, flow closed. */
    @Test
    public void registerLogsInAndClosesTheUserCenterFlow() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.indicatorRegister.performClick();
        Intent toVerify = next(VerifyCodeActivity.class);
        // Type 1 marks the code screen as the registration flow, which its title then confirms.
        assertEquals(1, toVerify.getIntExtra("Type", -1));
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, toVerify).setup().get();
        assertEquals("新用户注册", verify.titleType.getText().toString());
        getCode(verify, "13900000009");
        NewsTestRunner.await(() -> verify.btnGetcode.getText().toString().startsWith("58"));
        verify.btnNext.performClick();

        Intent toRegister = next(RegisterActivity.class);
        // The phone typed on the code screen must reach the register screen as the Phone extra.
        assertEquals("13900000009", toRegister.getStringExtra("Phone"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        // departments from the config request, after the blank "no department" entry
        NewsTestRunner.await(() -> register.listDepartment.size() == 4);
        pick(register.spinnerDepartment, 2);
        assertEquals("文旅局", register.spinnerDepartment.getText().toString());
        // Picking index 2 fills in both the department name and its invite code, which are later
        // stored on the user as department_id 2 and code WL001.
        assertEquals("WL001", register.spinnerInviteCode.getText().toString());
        register.etPsw.setText("abc123");
        register.etRealname.setText("王五");
        assertTrue(register.btnRegister.isEnabled());
        List<String> registerSchemes = schemes("/api/5f04182d4df1d");
        register.btnRegister.performClick();

        NewsTestRunner.await(login::isFinishing);
        assertEquals(List.of("https"), registerSchemes); // the password and code go over TLS
        // Registering closes the whole chain: the code screen, the register screen and the login
        // screen that started them all finish.
        assertTrue(verify.isFinishing() && register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserInfo user = new ActManager(login).getUserInfo();
        // A new account gets an id above 1 to 3, the uids the other tests' phones log in as, and
        // it has no edit rights.
        assertTrue(user.getId() > 3);
        assertEquals("王五", user.getName());
        assertEquals(2, user.getDepartment_id());
        assertEquals("WL001", user.getCode());
        assertFalse(user.canEdit());
    }

    /** Find password → code → new password twice → ResetPsw flow closed; the new password logs in. */
    @Test
    public void findPasswordThenLogInWithTheNewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.txtForgetPsw.performClick();
        VerifyCodeActivity verify = open(VerifyCodeActivity.class);
        assertEquals("找回密码", verify.titleType.getText().toString());
        getCode(verify, "13800000003");
        verify.btnNext.performClick();

        Intent toReset = next(ResetPasswordActivity.class);
        // Type 2 marks the reset flow; the reset screen gets the phone and code from the code
        // screen.
        assertEquals(2, toReset.getIntExtra("Type", -1));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        assertEquals("重置密码", reset.titleType.getText().toString());
        reset.etPsw.setText("654321");
        reset.etPsw2.setText("654321");
        assertTrue(reset.btnSubmit.isEnabled());
        List<String> resetSchemes = schemes("/api/5f24d24a8e1ac");
        reset.btnSubmit.performClick();
        NewsTestRunner.await(reset::isFinishing);
        assertEquals(List.of("https"), resetSchemes); // the password and code go over TLS
        assertTrue(verify.isFinishing());
        // After a reset the code and reset screens close but the login screen stays open, so the
        // same instance can log in below.
        assertFalse(login.isFinishing());

        login.etPhone.setText("13800000003");
        login.etPsw.setText("654321");
        login.btnLogin.performClick();
        NewsTestRunner.await(login::isFinishing);
        // Logging in with the new password must give uid 3, the account that phone 13800000003
        // belongs to.
        assertEquals(3, new ActManager(login).getUid());
    }

    /** Harmless mistakes: an empty phone, passwords that differ (the screens), a wrong code (the server). */
    @Test
    public void mistakesAreToldAndGoNowhere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPsw.setText("123456");
        login.btnLogin.performClick();
        // Checked without waiting: an empty phone is rejected on the screen before any request is
        // sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        Intent toVerify = new Intent().putExtra("Type", 1);
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, toVerify).setup().get();
        getCode(verify, "13900000008");
        // the code is the server's to check: its answer to the request for one does not hold it
        assertFalse(api("/api/5f0425fd2e74e", "mobile", "13900000007", "type", 1).contains(System.getProperty("news.sms.13900000007")));
        String code = verify.etVcode.getText().toString();
        // Changes only the sixth digit by one, wrapping at 9, so the code is surely wrong: a code
        // ending in 9 ends in 0 instead, one ending in 4 ends in 5.
        verify.etVcode.setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        verify.btnNext.performClick();
        RegisterActivity register = open(RegisterActivity.class);
        register.etPsw.setText("abc123");
        register.etRealname.setText("赵六");
        register.btnRegister.performClick();
        // The wrong code passes the screens and is only rejected by the server on register, so the
        // test waits for the toast and the screen stays open.
        NewsTestRunner.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        // Opens the reset screen directly with the extras the code screen would pass, since only
        // the password check is tested here.
        Intent toReset = new Intent().putExtra("Type", 2).putExtra("Phone", "13800000001").putExtra("VCode", "123456");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        reset.etPsw.setText("654321");
        reset.etPsw2.setText("654322");
        reset.btnSubmit.performClick();
        // Checked without waiting: the two differing passwords are refused by the screen itself.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }
}
