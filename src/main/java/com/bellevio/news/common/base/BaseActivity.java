/*
 * Template for the app's activities. onCreate applies the saved font size, sets the subclass
 * layout, binds views and creates shared helpers, then calls initData, the immersive status bar,
 * bindListener and, when dark mode is on, the dark theme, in that order. Subclasses supply
 * getLayoutId and initData and may override the other hooks. Back presses go to OnBackUtils first,
 * and the floating view is attached only while the activity is started.
 */
package com.bellevio.news.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.bellevio.news.R;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.common.entity.SettingManager;
import com.bellevio.news.utils.AppUtils;
import com.bellevio.news.utils.HttpUtils;
import com.bellevio.news.utils.OnBackUtils;

import media.floating.FloatingViewManager;

public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    /**
     * True from onCreate until onDestroy, so late callbacks can check whether the page still
     * exists.
     */
    public boolean isActive = true;//页面是否存活
    public AppUtils mAppUtils;
    public HttpUtils mHttpUtils;
    public ConfigsManager mConfigsManager;
    public Unbinder mUnBinder;
    public Bundle savedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //主题
        loadAppTheme();

        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        mContext = this;
        this.savedInstanceState = savedInstanceState;
        mUnBinder = ButterKnife.bind(this);
        mHttpUtils = new HttpUtils(this);
        mConfigsManager = new ConfigsManager(this);
        mAppUtils = new AppUtils(this);
        isActive = true;
        //初始化数据
        initData();
        if (isImmersionBarEnabled()) initImmersionBar();
        //点击事件监听
        bindListener();
        //适配深色主题（黑夜模式）
        if (mConfigsManager.isThemeDark()) {
            mAppUtils.setThemeDark(this);
        }
    }

    /**
     * 加载App主题即字体大小
     */
    private void loadAppTheme() {
        // Runs before super.onCreate and setContentView so the inflated layout uses the font-scale
        // style. Positions 0 to 3 map to small through super big, and any other value keeps the
        // manifest theme.
        switch (new SettingManager(this).getFontSizePosition()) {
            case 0:
                setTheme(R.style.FontScale_Small);
                break;
            case 1:
                setTheme(R.style.FontScale_Middle);
                break;
            case 2:
                setTheme(R.style.FontScale_Big);
                break;
            case 3:
                setTheme(R.style.FontScale_SuperBig);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Releases the ButterKnife bindings made in onCreate.
        mUnBinder.unbind();
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 沉浸式View
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public abstract void initData();

    public void bindListener() {
    }

    public void loadData() {
    }

    public void loadMoreData(int page) {
    }

    //设置页面布局
    public abstract int getLayoutId();


    @Override
    public void onBackPressed() {
        // When OnBackUtils reports the press as handled, the default back action is skipped.
        if (!OnBackUtils.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detachFrom in onStop, so the floating view sits only on a started activity.
        FloatingViewManager.getInstance().attachTo(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FloatingViewManager.getInstance().detachFrom(this);
    }
}
