package com.bellevio.news.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.nicespinner.NiceSpinner;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.main.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J27 log in, J28 register, J29 find password, from the login screen against the replacement server. */
@RunWith(NewsTestRunner.class)
public class AccountTest {

    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T build(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs a seed user in the way a login does: the app's own ActManager stores it. */
    public static void storeUser(int id, String mobile, String name, int canEdit) {
        UserInfo user = new UserInfo();
        user.id = id;
        user.mobile = mobile;
        user.username = mobile;
        user.name = name;
        user.can_edit = canEdit;
        new ActManager(RuntimeEnvironment.getApplication()).setUserInfo(user);
    }

    /** The dialog of that class the fragment manager shows, once the main looper has run its commit. */
    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** Asks the server for a code (the "SMS") and types it in. */
    static void getCode(VerifyCodeActivity verify, String phone) {
        verify.etPhone.setText(phone);
        verify.btnGetcode.performClick();
        NewsTestRunner.await(() -> !verify.mVerifyCode.isEmpty());
        assertFalse(verify.btnGetcode.isEnabled());
        verify.etVcode.setText(verify.mVerifyCode);
    }

    /** Opens the spinner's drop-down and taps the row at position. */
    public static void pick(NiceSpinner spinner, int position) {
        spinner.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
    }

    /** J27: Me tab → login with mobile and password → stored user, RESULT_OK, the Me header shows the user. */
    @Test
    public void loginFromMeTabShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabMe.performClick();
        MeFragment me = (MeFragment) main.mFragments.get(4);
        assertEquals(View.VISIBLE, me.layoutNoLogin.getVisibility());
        me.txtLogin.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2021, request.requestCode);

        LoginActivity login = build(LoginActivity.class, request.intent);
        login.etPhone.setText("13800000001");
        login.etPsw.setText("123456");
        login.btnLogin.performClick();
        NewsTestRunner.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, new ActManager(login).getUid());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, me.layoutLogined.getVisibility());
        assertEquals("测试用户", me.txtUserName.getText().toString());
        assertEquals("138****0001", me.txtPhone.getText().toString());
    }

    /** J28: register tab → code from the server → password, name, department and code → logged in, flow closed. */
    @Test
    public void registerLogsInAndClosesTheUserCenterFlow() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.indicatorRegister.performClick();
        Intent toVerify = next();
        assertEquals(1, toVerify.getIntExtra("Type", -1));
        VerifyCodeActivity verify = build(VerifyCodeActivity.class, toVerify);
        assertEquals("新用户注册", verify.titleType.getText().toString());
        getCode(verify, "13900000009");
        NewsTestRunner.await(() -> verify.btnGetcode.getText().toString().startsWith("58"));
        verify.btnNext.performClick();

        Intent toRegister = next();
        assertEquals("13900000009", toRegister.getStringExtra("Phone"));
        RegisterActivity register = build(RegisterActivity.class, toRegister);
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
        VerifyCodeActivity verify = build(VerifyCodeActivity.class, next());
        assertEquals("找回密码", verify.titleType.getText().toString());
        getCode(verify, "13800000003");
        verify.btnNext.performClick();

        Intent toReset = next();
        assertEquals(2, toReset.getIntExtra("Type", -1));
        ResetPasswordActivity reset = build(ResetPasswordActivity.class, toReset);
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
        assertNull(next());

        Intent toReset = new Intent().putExtra("Type", 2).putExtra("Phone", "13800000001").putExtra("VCode", "123456");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        reset.etPsw.setText("654321");
        reset.etPsw2.setText("654322");
        reset.btnSubmit.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }
}
