/*
 * Edits the signed-in user's profile: avatar, display name, and a path to the password screen.
 * Tapping the avatar row first gets storage and camera permission, then opens a single-image
 * picker with a square crop. Its result arrives in onActivityResult under request code 2023 and
 * goes through uploadFile and then uploadAvatar. A loading dialog stays up across both requests,
 * and every exit from that chain dismisses it. Each successful request replaces the stored
 * UserInfo in ActManager, which also fills the screen in initData. Permission results go through
 * EasyPermissions and are passed on to PermissionUtils.
 */
package com.bellevio.news.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.OnDialogCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.dialog.EditInfoDialog;
import com.bellevio.news.dialog.LoadingDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.UploadFileInfo;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.ui.usercenter.VerifyCodeActivity;
import com.bellevio.news.utils.GlideEngine;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.PermissionUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.layout_avatar)
    public RelativeLayout layoutAvatar;
    @BindView(R.id.img_avatar)
    public NiceImageView imgAvatar;
    @BindView(R.id.layout_name)
    public RelativeLayout layoutName;
    @BindView(R.id.txt_name)
    public TextView txtName;
    @BindView(R.id.txt_phone)
    public TextView txtPhone;
    @BindView(R.id.layout_psw)
    public RelativeLayout layoutPsw;

    /**
     * Requested before the image picker opens; the picker may both read storage and use the
     * camera.
     */
    public String[] mPERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Created in initData; the click handlers dereference both fields only when a view is tapped.
     */
    public ActManager mActManager;
    public PermissionUtils mPermissionUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editinfo_page;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layoutAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chooseImage is handed to PermissionUtils as the pending callback;
                // onActivityResult also calls that callback after the user returns from the app
                // settings screen with the permissions now held.
                mPermissionUtils.askPermissions(mPERMS, () -> chooseImage());
            }
        });
        layoutName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the stored name, and its positive callback delivers the
                // edited name as a String in objs[0].
                EditInfoDialog dialog = EditInfoDialog.newInstance(mActManager.getName());
                dialog.setDialogListener(new OnDialogCallback() {
                    @Override
                    public void onPositiveCallback(Object... objs) {
                        updateName((String) objs[0]);
                    }

                    @Override
                    public void onNegativeCallback(Object... objs) {

                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });
        layoutPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the verification-code screen with a "Type" value of 3 in the bundle.
                bundle.putInt("Type", 3);
                JumpUtils.toSpecActivity(mContext, VerifyCodeActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {

        txtTitle.setText(R.string.my_userinfo);

        mActManager = new ActManager(mContext);
        mPermissionUtils = new PermissionUtils(this);

        LoadImgUtils.loadImage(mActManager.getAvatar(), mContext, imgAvatar, R.drawable.icon_default_avatar);
        txtName.setText(mActManager.getName());
        txtPhone.setText(mActManager.getMobile());

    }

    /**
     * Posts the user id and the new name. On success, the response data is parsed into a UserInfo
     * that replaces the stored one, and the label shows the name that was sent.
     */
    private void updateName(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", mActManager.getUid());
        params.put("name", name);
        mHttpUtils.post("http://api.example/api/6087c5b65b274", params, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                LoadingDialog.dismissDialog();
                UserInfo userInfo = JsonUtils.parseObject(resp.getData(), UserInfo.class);
                mActManager.setUserInfo(userInfo);
                // The label uses the name argument rather than the name inside the parsed
                // response.
                txtName.setText(name);
            }
        });
    }


    /**
     * Opens the gallery for exactly one image, with cropping on at a 1:1 ratio, compression on and
     * portrait orientation. Glide loads the thumbnails.
     */
    private void chooseImage() {
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        selectionModel.theme(R.style.picture_white_style);
        selectionModel.maxSelectNum(1);
        selectionModel.isEnableCrop(true);
        selectionModel.isCompress(true);
        selectionModel.withAspectRatio(1, 1);
        selectionModel.setPictureWindowAnimationStyle(windowAnimationStyle);
        selectionModel.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        selectionModel.imageEngine(GlideEngine.createGlideEngine());
        // 2023 is the request code that onActivityResult checks before reading the selection.
        selectionModel.forResult(2023);
    }

    /**
     * First step of the avatar change: uploads the chosen media, then passes the first returned
     * file path to uploadAvatar.
     */
    private void uploadFile(List<LocalMedia> list) {

        // The dialog opened here is dismissed on upload failure, on an empty upload result, or by
        // uploadAvatar on either of its outcomes.
        LoadingDialog.createDialog(mContext, false, R.string.waiting);

        mHttpUtils.upload(list, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                List<UploadFileInfo> list = JsonUtils.parseArray(resp.getData(), UploadFileInfo.class);
                // Only the first uploaded file is used. A null or empty result closes the dialog
                // with no message and leaves the avatar as it was.
                if (list != null && list.size() >= 1) {
                    uploadAvatar(list.get(0).getPath());
                } else {
                    LoadingDialog.dismissDialog();
                }
            }
        });

    }

    /**
     * Second step of the avatar change: stores the uploaded path as the user's avatar on the
     * server and refreshes the local profile from the reply.
     */
    private void uploadAvatar(String path) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", mActManager.getUid());
        params.put("avatar", path);

        mHttpUtils.post("http://api.example/api/5f04273a0380a", params, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                LoadingDialog.dismissDialog();
                UserInfo userInfo = JsonUtils.parseObject(resp.getData(), UserInfo.class);
                mActManager.setUserInfo(userInfo);
                // The image is reloaded from ActManager after setUserInfo, so it shows the avatar
                // the server returned, not the local path.
                String avatar = mActManager.getAvatar();
                LoadImgUtils.loadImage(avatar, mContext, imgAvatar, R.drawable.icon_default_avatar);

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result counts only with RESULT_OK; the app settings screen ends
        // with RESULT_CANCELED however the user leaves it, so its return is always checked.
        if (resultCode == RESULT_OK || requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // For the app settings screen, the pending permission callback runs only if the
            // permissions are now held.
            if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
                if (mPermissionUtils.hasPermissions()) {
                    mPermissionUtils.onPermissionsCallback();
                }
            } else if (requestCode == 2023) {
                // The picker's selected media list is read from the result Intent and uploaded.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                uploadFile(list);
            }
        }
    }

    /**
     * The back button also comes here, so the caller always gets RESULT_OK, whether or not
     * anything was edited.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the grant results and calls back into the four PermissionCallbacks
        // and RationaleCallbacks methods below, which this activity implements.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Each of the permission and rationale callbacks passes its arguments straight to
     * PermissionUtils, which holds the pending action.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mPermissionUtils.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        mPermissionUtils.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        mPermissionUtils.onRationaleAccepted(requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        mPermissionUtils.onRationaleDenied(requestCode);
    }
}
