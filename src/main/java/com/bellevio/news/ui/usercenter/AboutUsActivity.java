/*
 * Shows the about screen. Its title bar is kept clear of the status bar and uses dark status
 * icons; it shows the app name and version name from mAppUtils, and a back button closes the
 * screen.
 */
package com.bellevio.news.ui.usercenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * describe：关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_app_name)
    public TextView txtAppName;
    @BindView(R.id.txt_version)
    public TextView txtVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without a result, since nothing on this screen changes state.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The title is a fixed string resource, unlike the two texts below it.
        txtTitle.setText(R.string.about_us);
        txtAppName.setText(mAppUtils.getAppName());
        // The version name is shown with a V in front of it.
        txtVersion.setText("V" + mAppUtils.getAppVersionName());
    }
}
