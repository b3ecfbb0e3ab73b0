/*
 * Exercises the profile flows: editing avatar and name, the one-time department and invite code,
 * logging out, and deleting the account or cancelling it. Where a flow starts from the Me tab,
 * MainActivity is opened on tab 4 and the next screen is built by the test from the intent that
 * forResult or open captured, with receiveResult handing its answer back, so the result codes
 * between MeFragment, EditInfoActivity, SettingActivity and DeleteAccountActivity are checked as
 * they travel. Other tests build a screen directly. Effects are read back through ActManager and,
 * for the server side, through later requests such as a login attempt.
 */
package com.bellevio.news.ui.setting;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.find;
import static com.bellevio.news.TestKit.forResult;
import static com.bellevio.news.TestKit.keyboardShown;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.offline;
import static com.bellevio.news.TestKit.open;
import static com.bellevio.news.TestKit.pick;
import static com.bellevio.news.TestKit.requestsDone;
import static com.bellevio.news.TestKit.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.dialog.EditInfoDialog;
import com.bellevio.news.dialog.InviteCodeDialog;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.main.MeFragment;
import com.bellevio.news.ui.usercenter.DeleteAccountActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.ui.usercenter.VerifyCodeActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import okhttp3.OkHttpClient;

/** Edit profile, department and invite code, log out and delete account, from the Me tab. */
@RunWith(NewsTestRunner.class)
public class ProfileTest {

    /** Header → avatar picked, uploaded and set; name changed in the dialog; Back refreshes the header. */
    @Test
    public void editAvatarAndName() throws Exception {
        login(1);
        MainActivity main = main(4);
        // The cast relies on index 4 of mFragments being the MeFragment that main(4) selects.
        MeFragment me = (MeFragment) main.mFragments.get(4);
        me.layoutLogined.performClick();
        // Request code 2025; the same intent is used later to hand the edit screen's result back
        // to main.
        ShadowActivity.IntentForResult toEdit = forResult(main, EditInfoActivity.class, 2025);
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, toEdit.intent).setup().get();
        assertEquals("测试用户", edit.txtName.getText().toString());

        // Granted first, so the avatar click can go straight to the picker that the next lines
        // expect.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        edit.layoutAvatar.performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(2023, toPicker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.intent.getAction());
        // the picker hands back a file: Uri of a PNG
        File png = new File(edit.getCacheDir(), "avatar.png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A 2x2 bitmap of four colours compressed to PNG at quality 100; the bytes are kept to
        // compare with what the server later serves.
        Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Files.write(png.toPath(), bytes.toByteArray());
        shadowOf(edit).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ActManager account = new ActManager(edit);
        // The avatar URL is stored only after the upload answers; downloading it and comparing
        // byte for byte shows the file came back unchanged.
        NewsTestRunner.await(() -> account.getAvatar() != null && !account.getAvatar().isEmpty());
        try (InputStream in = new URL(account.getAvatar()).openStream()) {
            assertArrayEquals(bytes.toByteArray(), in.readAllBytes());
        }
        NewsTestRunner.await(() -> edit.imgAvatar.getDrawable() instanceof BitmapDrawable);

        edit.layoutName.performClick();
        EditInfoDialog dialog = shown(edit.getSupportFragmentManager(), EditInfoDialog.class);
        // The dialog's keyboard is awaited before its text is changed.
        keyboardShown();
        assertEquals("测试用户", dialog.editContent.getText().toString());
        dialog.editContent.setText("张三");
        dialog.btnConfirm.performClick();
        NewsTestRunner.await(() -> "张三".equals(edit.txtName.getText().toString()));
        assertEquals("张三", account.getName());

        edit.onBackPressed();
        // Back returns RESULT_OK; handing that to main, with null data, is what updates the
        // header's name.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(main).receiveResult(toEdit.intent, Activity.RESULT_OK, null);
        assertEquals("张三", me.txtUserName.getText().toString());

        // the password row: change password (VerifyCode Type 3) with the user's own phone, locked
        edit.layoutPsw.performClick();
        VerifyCodeActivity verify = open(VerifyCodeActivity.class);
        assertEquals(3, verify.type);
        assertEquals("13800000001", verify.etPhone.getText().toString());
        assertFalse(verify.etPhone.isEnabled());
    }

    /** Seed uid 2 may set department and code once; after that the dialog only shows them. */
    @Test
    public void inviteCodeSetOnceThenReadOnly() {
        login(2);
        // while the config request fails, no departments are cached: submit sends nothing and the dialog stays
        OkHttpClient client = offline("/api/5eda14546fc88");
        MainActivity main = main(4);
        MeFragment me = (MeFragment) main.mFragments.get(4);
        me.txtInvitecode.performClick();
        InviteCodeDialog offline = shown(me.getChildFragmentManager(), InviteCodeDialog.class);
        // Waits for the failed request to finish, so the dialog staying open after submit comes
        // from the missing departments, not from an answer still on its way.
        requestsDone();
        offline.btnSubmit.performClick();
        assertTrue(offline.isAdded());
        offline.btnCancel.performClick();
        // Puts the working client back; without it every later request in this test would fail
        // too.
        OkGo.getInstance().setOkHttpClient(client);

        me.txtInvitecode.performClick();
        InviteCodeDialog dialog = shown(me.getChildFragmentManager(), InviteCodeDialog.class);
        NewsTestRunner.await(() -> dialog.listDepartment.size() == 3);
        assertEquals(View.VISIBLE, dialog.btnSubmit.getVisibility());
        // Department index 2 and code index 1 give the code JY002 and, after submit, department_id
        // 3.
        pick(dialog.spinnerDepartment, 2);
        pick(dialog.spinnerInviteCode, 1);
        assertEquals("JY002", dialog.spinnerInviteCode.getText().toString());
        dialog.btnSubmit.performClick();
        NewsTestRunner.await(() -> !dialog.isAdded());
        UserInfo user = new ActManager(main).getUserInfo();
        assertEquals(3, user.getDepartment_id());
        // canEdit() turns false once set, which is why the third opening shows only text views.
        assertFalse(user.canEdit());

        me.txtInvitecode.performClick();
        InviteCodeDialog again = shown(me.getChildFragmentManager(), InviteCodeDialog.class);
        assertEquals(View.GONE, again.btnSubmit.getVisibility());
        assertEquals(View.GONE, again.spinnerDepartment.getVisibility());
        assertEquals("教育局", again.tvDepartment.getText().toString());
        assertEquals("JY002", again.tvInviteCode.getText().toString());
    }

    /** Log out from Settings, no server call; the Me tab shows the logged-out block again. */
    @Test
    public void logOutFromSettings() {
        login(1);
        MainActivity main = main(4);
        MeFragment me = (MeFragment) main.mFragments.get(4);
        me.txtSetting.performClick();
        // Request code 2022; logging out finishes Settings with RESULT_OK and clears the local
        // login.
        ShadowActivity.IntentForResult toSetting = forResult(main, SettingActivity.class, 2022);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, toSetting.intent).setup().get();
        assertEquals(View.VISIBLE, setting.btnLogout.getVisibility());
        setting.btnLogout.performClick();
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertFalse(new ActManager(main).isLogin());
        shadowOf(main).receiveResult(toSetting.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, me.layoutNoLogin.getVisibility());
    }

    /** Delete account → confirm → the server deletes it, logged out, Settings and this screen closed. */
    @Test
    public void deleteAccountClosesTheFlowAndTheServerForgetsTheUser() {
        login(3);
        // Built directly; a successful deletion also finishes this screen with RESULT_OK.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.btnDeleteAccount.performClick();
        DeleteAccountActivity delete = open(DeleteAccountActivity.class);
        delete.btnDelete.performClick();
        ToastDialog confirm = shown(delete.getSupportFragmentManager(), ToastDialog.class);
        assertEquals("确定要注销账号吗？", confirm.tvContent.getText().toString());
        confirm.btnConfirm.performClick();
        NewsTestRunner.await(delete::isFinishing);
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertFalse(new ActManager(setting).isLogin());

        // Logging in again with uid 3's phone and password now fails with the error toast and the
        // screen stays open, showing the server no longer has the user.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPhone.setText("13800000003");
        login.etPsw.setText("123456");
        login.btnLogin.performClick();
        NewsTestRunner.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    /** An empty name is told and the dialog stays; cancelling the deletion keeps the account. */
    @Test
    public void emptyNameAndCancelledDeletionChangeNothing() {
        login(1);
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        edit.layoutName.performClick();
        EditInfoDialog dialog = shown(edit.getSupportFragmentManager(), EditInfoDialog.class);
        keyboardShown();
        // A single space counts as empty: the toast appears and the dialog is still there.
        dialog.editContent.setText(" ");
        dialog.btnConfirm.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(edit.getSupportFragmentManager(), EditInfoDialog.class));

        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        delete.btnDelete.performClick();
        // Cancelling only dismisses the dialog; the screen stays and the login is kept.
        shown(delete.getSupportFragmentManager(), ToastDialog.class).btnCancel.performClick();
        assertNull(find(delete.getSupportFragmentManager(), ToastDialog.class));
        assertFalse(delete.isFinishing());
        assertTrue(new ActManager(delete).isLogin());
    }
}
