package com.bellevio.news.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bellevio.news.R;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.dialog.AppUpdateDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.VersionInfo;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App and device information, the version check with APK install, and the dark theme switch.
 * checkVersion shows its dialog on the FragmentActivity given as the context.
 */
public class AppUtils {
    public static final String VERSION_URL = "http://api.news.example/api/version";

    public Context mContext;

    public AppUtils(Context context) {
        mContext = context;
    }

    /**
     * Name of the process with this pid; the package name (the default process) if it is not
     * listed, so the result is never null.
     */
    public String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return mContext.getPackageName();
    }

    /**
     * 深色主题（黑夜模式）. The night mode is process-wide: open activities are recreated once, and
     * calling it again with the mode already set does nothing.
     */
    public void setThemeDark(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    //浅色主题
    public void setThemeBright(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * An ANDROID_ID may be missing; "" then, as request parameters must not be null.
     */
    public String getDeviceId() {
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppName() {
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    public String getAppVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks the server for the newest version and shows AppUpdateDialog when it is newer than this
     * app. Only a check that is not silent reports "already newest" or an error.
     */
    public void checkVersion(boolean silent) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_version", getAppVersionName());
        new HttpUtils(mContext).get(VERSION_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(CommonResp resp) {
                VersionInfo info = JsonUtils.parseObject(resp.getData(), VersionInfo.class);
                if (info != null && compareVersion(info.getVersion(), getAppVersionName()) > 0) {
                    AppUpdateDialog.newInstance(resp.getData())
                            .show(((FragmentActivity) mContext).getSupportFragmentManager());
                } else if (!silent) {
                    ToastUtils.show(R.string.already_newest_version);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (!silent) ToastUtils.show(msg);
            }
        });
    }

    /**
     * Compares dotted versions number by number ("1.10" is newer than "1.9"); a missing part
     * counts as 0.
     */
    private static int compareVersion(String v1, String v2) {
        String[] parts1 = String.valueOf(v1).split("\\.");
        String[] parts2 = String.valueOf(v2).split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int n1 = i < parts1.length ? toNumber(parts1[i]) : 0;
            int n2 = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (n1 != n2) return n1 > n2 ? 1 : -1;
        }
        return 0;
    }

    private static int toNumber(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * A finished download: the file exists with the size the server gave.
     */
    public boolean isApkExists(String dir, String name, long size) {
        File file = new File(dir + name);
        return file.exists() && file.length() == size;
    }

    /**
     * Opens the system installer; from Android 7 the file is shared through the app's FileProvider
     * (authority <package>.fileprovider).
     */
    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
