package com.bellevio.news.ui.usercenter;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.forResult;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.open;
import static com.bellevio.news.TestKit.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/** J27 log in, J28 register, J29 find password, from the login screen against the replacement server. */
@RunWith(NewsTestRunner.class)
public class AccountTest {

    /** Asks the server for a code (the "SMS") and types it in. */
    private static void getCode(VerifyCodeActivity verify, String phone) {
        verify.etPhone.setText(phone);
        verify.btnGetcode.performClick();
        NewsTestRunner.await(() -> !verify.mVerifyCode.isEmpty());
        assertFalse(verify.btnGetcode.isEnabled());
        verify.etVcode.setText(verify.mVerifyCode);
    }

    /** J27: Me tab → login with mobile and password → stored user, RESULT_OK. */
    @Test
    public void loginFromMeTabStoresTheUser() {
        MainActivity main = main(4);
        MeFragment me = (MeFragment) main.mFragments.get(4);
        me.txtLogin.performClick();
        ShadowActivity.IntentForResult request = forResult(main, LoginActivity.class, 2021);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        login.etPhone.setText("13800000001");
        login.etPsw.setText("123456");
        login.btnLogin.performClick();
        NewsTestRunner.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, new ActManager(login).getUid());
    }

    /** J28: register tab → code from the server → password, name, department and code → logged in, flow closed. */
    @Test
    public void registerLogsInAndClosesTheUserCenterFlow() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.indicatorRegister.performClick();
        Intent toVerify = next(VerifyCodeActivity.class);
        assertEquals(1, toVerify.getIntExtra("Type", -1));
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, toVerify).setup().get();
        assertEquals("新用户注册", verify.titleType.getText().toString());
        getCode(verify, "13900000009");
        NewsTestRunner.await(() -> verify.btnGetcode.getText().toString().startsWith("58"));
        verify.btnNext.performClick();

        Intent toRegister = next(RegisterActivity.class);
        assertEquals("13900000009", toRegister.getStringExtra("Phone"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        // departments from the config request, after the blank "no department" entry
        NewsTestRunner.await(() -> register.listDepartment.size() == 4);
        pick(register.spinnerDepartment, 2);
        assertEquals("文旅局", register.spinnerDepartment.getText().toString());
        assertEquals("WL001", register.spinnerInviteCode.getText().toString());
        register.etPsw.setText("abc123");
        register.etRealname.setText("王五");
        assertTrue(register.btnRegister.isEnabled());
        register.btnRegister.performClick();

        NewsTestRunner.await(login::isFinishing);
        assertTrue(verify.isFinishing() && register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserInfo user = new ActManager(login).getUserInfo();
        assertTrue(user.getId() > 3);
        assertEquals("王五", user.getName());
        assertEquals(2, user.getDepartment_id());
        assertEquals("WL001", user.getCode());
        assertFalse(user.canEdit());
    }

    /** J29: find password → code → new password twice → ResetPsw flow closed; the new password logs in. */
    @Test
    public void findPasswordThenLogInWithTheNewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.txtForgetPsw.performClick();
        VerifyCodeActivity verify = open(VerifyCodeActivity.class);
        assertEquals("找回密码", verify.titleType.getText().toString());
        getCode(verify, "13800000003");
        verify.btnNext.performClick();

        Intent toReset = next(ResetPasswordActivity.class);
        assertEquals(2, toReset.getIntExtra("Type", -1));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        assertEquals("重置密码", reset.titleType.getText().toString());
        reset.etPsw.setText("654321");
        reset.etPsw2.setText("654321");
        assertTrue(reset.btnSubmit.isEnabled());
        reset.btnSubmit.performClick();
        NewsTestRunner.await(reset::isFinishing);
        assertTrue(verify.isFinishing());
        assertFalse(login.isFinishing());

        login.etPhone.setText("13800000003");
        login.etPsw.setText("654321");
        login.btnLogin.performClick();
        NewsTestRunner.await(login::isFinishing);
        assertEquals(3, new ActManager(login).getUid());
    }

    /** Harmless mistakes the screens check for: an empty phone, a wrong code, passwords that differ. */
    @Test
    public void mistakesAreToldAndGoNowhere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPsw.setText("123456");
        login.btnLogin.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        Intent toVerify = new Intent().putExtra("Type", 1);
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, toVerify).setup().get();
        getCode(verify, "13900000008");
        char last = verify.mVerifyCode.charAt(5);
        verify.etVcode.setText(verify.mVerifyCode.substring(0, 5) + (char) ('0' + (last - '0' + 1) % 10));
        verify.btnNext.performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        Intent toReset = new Intent().putExtra("Type", 2).putExtra("Phone", "13800000001").putExtra("VCode", "123456");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        reset.etPsw.setText("654321");
        reset.etPsw2.setText("654322");
        reset.btnSubmit.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }
}
