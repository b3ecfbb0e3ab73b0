/*
 * Splash screen that sends three separate GET requests when it starts. The first fetches global
 * config into mConfigsManager and switches the theme when the dark flag has changed. The second
 * fetches welcome data that decides whether an image is shown. The third, sent only when logged
 * in, refreshes the user profile. The welcome result goes through goNext, which holds the splash
 * for at least one second from requestTime. showAdvertisement then either shows a cached or
 * freshly downloaded image and starts the countdown, or opens MainActivity. Every UI step is
 * guarded by isActive.
 */
package com.bellevio.news.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.OnLoadCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.CountDownCircleView;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.ConfigInfo;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.struct.WelcomeInfo;
import com.bellevio.news.utils.FileUtils;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.KLog;
import com.bellevio.news.utils.LoadImgUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LogoActivity extends BaseActivity {

    @BindView(R.id.logo_img)
    public ImageView mImgView;
    @BindView(R.id.logo_countdown)
    public CountDownCircleView mCircleView;

    /**
     * Set just before the welcome request is sent; goNext measures the elapsed time against it.
     */
    public long requestTime;

    public ActManager mActManager;

    /**
     * Assigned only in the welcome success callback, just before goNext(true), which is the only
     * route into the code that reads it.
     */
    public WelcomeInfo mWelcomeInfo;

    /**
     * Called from the welcome callbacks, with true on success and false on error; it does nothing
     * while isActive is false.
     */
    private synchronized void goNext(final boolean fromNet) {
        KLog.e("end");


        if(isActive){
            // keep the splash visible for at least one second
            long offTime = System.currentTimeMillis() - requestTime;
            // Example: if the response took 1300 ms, the next step runs at once; if it took 400
            // ms, it is posted on mImgView to run 600 ms later.
            if (offTime >= 1 * 1000) {
                showAdvertisement(fromNet);
            } else {
                mImgView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdvertisement(fromNet);
                    }
                }, 1 * 1000 - offTime);
            }
        }

    }

    /**
     * When fromNet is true, the image is looked for in the download folder under the file name
     * taken from its URL. It is shown if present and downloaded first if not. When fromNet is
     * false, MainActivity opens directly.
     */
    private void showAdvertisement(final boolean fromNet) {
        if (fromNet) {
            final String url = mWelcomeInfo.getFile();

            String rootPath = FileUtils.getDownloadPath(mContext);
            String fileName = FileUtils.getFileNameFromUrl(url);
            File localFile = new File(rootPath + fileName);

            // Reusing the folder and name that the download below is given lets a later launch
            // show the image without fetching it again.
            if (localFile.exists()) {
                if(isActive){
                    // Both load outcomes reveal and start the countdown, so a failed image load
                    // still reaches MainActivity once the countdown ends.
                    LoadImgUtils.loadImageFitCenter(localFile.getPath(), mContext, mImgView, new OnLoadCallback() {
                        @Override
                        public void onFail(Object... argus) {
                            mCircleView.setVisibility(View.VISIBLE);
                            mCircleView.startCountDown();
                        }

                        @Override
                        public void onSuccess(Object... argus) {
                            mCircleView.setVisibility(View.VISIBLE);
                            mCircleView.startCountDown();
                        }
                    });
                }

            } else {

                FileCallback mCallback = new FileCallback(rootPath, fileName) {

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // A failed download falls back to the no-image path, which opens
                        // MainActivity and finishes the splash.
                        showAdvertisement(false);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        // The path is saved before the isActive check, so it is kept even if the
                        // splash is no longer active.
                        mConfigsManager.setWelcomePath(file.getPath());
                        if(isActive){
                            LoadImgUtils.loadImageFitCenter(file.getPath(), mContext, mImgView, new OnLoadCallback() {
                                @Override
                                public void onFail(Object... argus) {
                                    mCircleView.setVisibility(View.VISIBLE);
                                    mCircleView.startCountDown();
                                }

                                @Override
                                public void onSuccess(Object... argus) {
                                    mCircleView.setVisibility(View.VISIBLE);
                                    mCircleView.startCountDown();
                                }
                            });
                        }
                    }
                };
                mHttpUtils.download(url, mCallback);

            }
        } else {
            if(isActive){
                JumpUtils.toSpecActivity(mContext,MainActivity.class);
                finish();
            }
        }


    }


    @Override
    public void bindListener() {
        super.bindListener();


        // Tapping the circle calls only stopCountDown; navigation happens only in the countdown
        // listener below.
        mCircleView.setOnClickListener(
                view -> mCircleView.stopCountDown()
        );

        // Runs when the countdown finishes. Calling finish after the jump removes the splash, so
        // Back does not return to it.
        mCircleView.setOnCountDownListener(
                () -> {
                    if(isActive){
                        JumpUtils.toSpecActivity(mContext,MainActivity.class);
                        finish();
                    }
                }
        );
    }

    @Override
    public void initData() {
        // Must be created before loadData, because the login check there reads it.
        mActManager = new ActManager(mContext);
        loadData();

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar helper = ImmersionBar.with(this);
        // Requests dark status bar text and icons; init then applies the settings.
        helper.statusBarDarkFont(true);
        helper.init();
    }

    @Override
    public void loadData() {
        super.loadData();


        //全局配置信息
        String configUrl = "http://api.news.example/api/5eda14546fc88";
        // Neither callback of this request leads to goNext, so the splash flow does not wait for
        // it.
        HttpCallback configCallback = new HttpCallback() {
            @Override
            public void onError(String message, int errorCode) {

            }

            @Override
            public void onSuccess(CommonResp respInfo) {
                ConfigInfo configInfo = JsonUtils.parseObject(respInfo.getData(),ConfigInfo.class);
                mConfigsManager.setHomeCategory(configInfo.getCategory());
                mConfigsManager.setZJXCCategory(configInfo.getZjxc());
                mConfigsManager.setDepartments(configInfo.getDepartment());

                // The theme is rewritten only when the stored style differs from open_dark. After
                // storing the new value, the dark or bright theme is applied to this activity
                // according to what isThemeDark now reports.
                if(mConfigsManager.getThemeStyle()!=configInfo.getOpen_dark()){
                    mConfigsManager.setThemeDark(configInfo.getOpen_dark());
                    if(mConfigsManager.isThemeDark()){
                        mAppUtils.setThemeDark(LogoActivity.this);
                    }else{
                        mAppUtils.setThemeBright(LogoActivity.this);
                    }
                }
            }
        };
        mHttpUtils.get(configUrl, configCallback);


        // Taken after the config request is sent and right before the welcome request, so the
        // one-second minimum counts from the welcome request.
        requestTime = System.currentTimeMillis();
        KLog.e("start");

        String welcomeUrl = "http://api.news.example/api/5ffd5aaa24547";
        HttpCallback httpCallback = new HttpCallback() {

            @Override
            public void onError(String message, int errorCode) {
                // An error skips the image and, once the minimum wait is over, opens MainActivity.
                goNext(false);
            }

            @Override
            public void onSuccess(CommonResp respInfo) {
                // Stored before goNext(true) so that showAdvertisement can read the image URL from
                // it.
                mWelcomeInfo = JsonUtils.parseObject(respInfo.getData(), WelcomeInfo.class);
                goNext(true);
            }
        };
        mHttpUtils.get(welcomeUrl, httpCallback);


        // Runs only for a logged-in account. Success replaces the stored user info with the parsed
        // UserInfo, and any error calls mActManager.clear.
        if(mActManager.isLogin()){
            String userinfoUrl = "http://api.news.example/api/5f04269d72449";
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("uid", mActManager.getUid());
            HttpCallback userInfoCallBack = new HttpCallback() {
                @Override
                public void onSuccess(CommonResp respInfo) {
                    UserInfo userInfo = JsonUtils.parseObject(respInfo.getData(), UserInfo.class);
                    mActManager.setUserInfo(userInfo);
                }

                @Override
                public void onError(String message, int errorCode) {
                    mActManager.clear();

                }
            };
            mHttpUtils.get(userinfoUrl, paramMap, userInfoCallBack);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logo_page;
    }

}
