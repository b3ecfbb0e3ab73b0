package com.bellevio.news.utils;

import android.app.Activity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Runtime permissions through EasyPermissions for one host Activity, which implements the
 * EasyPermissions callbacks and hands them on here. The callback of askPermissions runs once all
 * the asked permissions are held; on a permanent denial the app settings are opened, whose result
 * comes back with AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE (16061).
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1001;

    public Activity mActivity;
    public String[] mPerms;
    public Runnable mCallback;

    public PermissionUtils(Activity activity) {
        mActivity = activity;
    }

    public void askPermissions(String[] perms, Runnable callback) {
        mPerms = perms;
        mCallback = callback;
        if (hasPermissions()) {
            onPermissionsCallback();
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(mActivity, REQUEST_CODE, perms).build());
        }
    }

    public boolean hasPermissions() {
        return EasyPermissions.hasPermissions(mActivity, mPerms);
    }

    public void onPermissionsCallback() {
        if (mCallback != null) mCallback.run();
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Called with the granted part only, so the callback waits until all are held.
        if (hasPermissions()) {
            onPermissionsCallback();
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(mActivity, perms)) {
            new AppSettingsDialog.Builder(mActivity).build().show();
        }
    }

    public void onRationaleAccepted(int requestCode) {
    }

    public void onRationaleDenied(int requestCode) {
    }
}
