/*
 * Shows an app-update prompt built from a VersionInfo JSON string passed through newInstance.
 * Confirm either installs an APK that is already downloaded or downloads it while a progress bar
 * shows. initData parses the arguments and fills the file_* fields that the confirm listener and
 * download() later read. The download callback swaps the button row for the progress bar on start,
 * swaps it back on error, and hands the finished file to AppUtils for installation. A forced
 * update hides cancel, and the dialog cannot be cancelled by back press or outside touch.
 */
package com.bellevio.news.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseDialogFragment;
import com.bellevio.news.component.NumberProgressBar;
import com.bellevio.news.struct.VersionInfo;
import com.bellevio.news.utils.AppUtils;
import com.bellevio.news.utils.CacheUtils;
import com.bellevio.news.utils.FileUtils;
import com.bellevio.news.utils.HttpUtils;
import com.bellevio.news.utils.JsonUtils;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.Objects;

public class AppUpdateDialog extends BaseDialogFragment {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.buttonLayout)
    public LinearLayout buttonLayout;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.progressBar)
    public NumberProgressBar progressBar;
    public AppUtils mAppUtils;
    /**
     * Install uses file_path + file_name joined directly, so this path needs a trailing separator
     * for the install location to match where the file was downloaded.
     */
    public String file_path;//文件路径
    public String file_name;//文件名字
    public long file_size;//文件大小
    public String file_url;//文件地址


    /**
     * The JSON is stored under the key "Json", which initData reads back. Keeping it in the
     * arguments bundle lets it survive fragment recreation.
     */
    public static AppUpdateDialog newInstance(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("Json", json);
        AppUpdateDialog fragment = new AppUpdateDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the expected directory, name and size to AppUtils; when it reports a
                // matching file, that file is installed directly instead of being downloaded
                // again.
                if (mAppUtils.isApkExists(file_path, file_name, file_size)) {
                    mAppUtils.installApk(new File(file_path + file_name));
                } else {
                    download();
                }
            }
        });
    }

    @Override
    public void initData() {
        mAppUtils = new AppUtils(mContext);
        // requireNonNull throws if the dialog was created without arguments. If parsing yields
        // null, the file_* fields stay at their defaults (null strings and size 0) and the texts
        // are not filled.
        VersionInfo versionInfo = JsonUtils.parseObject(Objects.requireNonNull(getArguments()).getString("Json"), VersionInfo.class);
        if (versionInfo != null) {
            file_size = versionInfo.getSize();
            file_url = versionInfo.getUrl();
            // Example: app name "News" and version "2.1" give "News_2.1.apk". Including the
            // version keeps APKs from different releases apart and ties the existence check to
            // this release.
            file_name = mAppUtils.getAppName() + "_" + versionInfo.getVersion() + ".apk";
            file_path = FileUtils.getDownloadPath(mContext);
            title.setText(getString(R.string.apk_newversion_info, versionInfo.getVersion(), CacheUtils.getFormatStr(file_size)));
            content.setText(versionInfo.getDesc());
            // When isForce is true, cancel disappears; because setParams also makes the dialog
            // non-cancelable, confirm is the only way forward.
            btnCancel.setVisibility(versionInfo.isForce() ? View.GONE : View.VISIBLE);
        }

    }


    private void download() {
        new HttpUtils(mContext).download(file_url, new FileCallback(file_path, file_name) {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<File, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                buttonLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                super.downloadProgress(progress);
                // progress.fraction runs from 0 to 1, so 0.457 becomes 45 after the int cast
                // truncates.
                int rate = (int) (progress.fraction * 100);
                progressBar.setProgress(rate);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                // The button row is not restored here, so the progress bar stays shown while the
                // installer takes over.
                File file = response.body();
                mAppUtils.installApk(file);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                // Restores the buttons so that pressing confirm again retries, first through the
                // existence check and then through download.
                buttonLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                ToastUtils.show(R.string.apk_download_error);
            }
        });
    }



    @Override
    public void setParams() {
        // A transparent background with MATCH_PARENT width and height lets the layout draw its own
        // panel across the whole screen.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(layoutParams);
        setCancelable(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_app_update;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getAnimations() {
        return 0;
    }
}
