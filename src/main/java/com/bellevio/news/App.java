/*
 * Application subclass that runs once per process start. It publishes itself through the static
 * instance and configures the shared OkGo HTTP client, the video player, per-process WebView
 * storage, Umeng pre-initialisation and toasts. It then opens the greenDAO session that other code
 * reads from mDaoSession and registers lifecycle callbacks. The callbacks put each created
 * activity into ActivityLifecycle groups by its type and take it out of the same groups when it is
 * destroyed, so each add has a matching remove.
 */
package com.bellevio.news;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.umeng.commonsdk.UMConfigure;
import com.bellevio.news.database.DaoMaster;
import com.bellevio.news.database.DaoSession;
import com.bellevio.news.database.MyDatabaseHelper;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.setting.SettingActivity;
import com.bellevio.news.ui.usercenter.DeleteAccountActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.ui.usercenter.RegisterActivity;
import com.bellevio.news.ui.usercenter.ResetPasswordActivity;
import com.bellevio.news.ui.usercenter.VerifyCodeActivity;
import com.bellevio.news.utils.ActivityLifecycle;
import com.bellevio.news.utils.AppUtils;

import com.hjq.toast.ToastUtils;
import com.yz.videoplayer.VideoPlayerConfig;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class App extends Application {

    /**
     * Opened once in setDatabase during onCreate and null before that.
     */
    public DaoSession mDaoSession;
    public static App instance;

    /**
     * onCreate assigns instance, so once the application has started this returns the running
     * Application.
     */
    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init step, so code those steps trigger can already reach the running
        // Application through instance.
        instance = this;

        //初始化网络框架
        initOkGo();
        initVideoPlayer();
        initWebView();
        preInitUM();

        //初始化组件
        ToastUtils.init(this);
        //注册数据库
        setDatabase();

        //页面管理器
        registerActivityLifecycleCallbacks(new AppLifeCallbacks());
    }

    private void initOkGo() {
        //默认方式
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setColorLevel(Level.OFF);
        builder.addInterceptor(loggingInterceptor);
        // The read, write and connect phases each give up after 10 seconds, so a stalled request
        // fails instead of hanging.
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        // Connects directly and ignores any system proxy.
        builder.proxy(Proxy.NO_PROXY);
        // A setting points every request at another server, keeping its path and query: the
        // replacement backend of the tests and the start command (-Dnews.server=http://127.0.0.1:8080).
        HttpUrl server = HttpUrl.parse(System.getProperty("news.server", ""));
        // Only the scheme, host and port are swapped; the request's path and query stay as they
        // were. It is added after the logging interceptor, so it runs inside it and the log shows
        // the URL before it is rewritten.
        if (server != null) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
        }

        // OkGo attaches these common headers to every request it sends through this client.
        HttpHeaders headers = new HttpHeaders();
        headers.put("access-token", "YOUR_ACCESS_TOKEN");
        // The client built here, with both interceptors and the timeouts, backs the OkGo requests
        // made after this point.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).addCommonHeaders(headers);
    }

    //初始化视频播放器
    private void initVideoPlayer() {
        VideoPlayerConfig.init();
    }

    private void initWebView() {
        // From Android P a WebView data directory cannot be shared by several processes. Each
        // process other than the main package process therefore gets its own suffix, and the main
        // process keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = new AppUtils(this).getProcessName(android.os.Process.myPid());
            if (!"com.bellevio.news".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    //友盟
    private void preInitUM() {
        // Only pre-initialises Umeng with the app key and the channel name Official; this class
        // does no full init.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "Official");
        // 友盟log
        UMConfigure.setLogEnabled(false);
    }

    //数据库
    private void setDatabase() {
        // getWritableDatabase opens the database synchronously during startup, before the first
        // activity is created.
        MyDatabaseHelper helper = new MyDatabaseHelper(this);

        //取得可以写入的数据库
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

        //取得数据库链接管理员
        DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);

        //取得数据库会话管理者
        mDaoSession = daoMaster.newSession();
    }

    /**
     * Groups activities by type. The verify-code screen belongs to both UserCenter and ResetPsw,
     * login and register to UserCenter, the settings screen to Setting and DelectAct, the main
     * screen to Setting, and the delete-account screen to DelectAct.
     */
    public class AppLifeCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Private, so only App can build it, which it does in onCreate.
         */
        private AppLifeCallbacks() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The first matching type wins. Every activity, grouped or not, also goes through the
            // one-argument add.
            if (activity instanceof VerifyCodeActivity) {
                ActivityLifecycle.add(activity, ActivityLifecycle.ActivityEnum.UserCenter);
                ActivityLifecycle.add(activity, ActivityLifecycle.ActivityEnum.ResetPsw);
            } else if (activity instanceof LoginActivity || activity instanceof RegisterActivity) {
                ActivityLifecycle.add(activity, ActivityLifecycle.ActivityEnum.UserCenter);
            } else if (activity instanceof ResetPasswordActivity) {
                ActivityLifecycle.add(activity, ActivityLifecycle.ActivityEnum.ResetPsw);
            } else if (activity instanceof SettingActivity) {
                ActivityLifecycle.add(activity, ActivityLifecycle.ActivityEnum.Setting);
                ActivityLifecycle.add(activity, ActivityLifecycle.ActivityEnum.DelectAct);
            } else if (activity instanceof MainActivity) {
                ActivityLifecycle.add(activity, ActivityLifecycle.ActivityEnum.Setting);
            } else if (activity instanceof DeleteAccountActivity) {
                ActivityLifecycle.add(activity, ActivityLifecycle.ActivityEnum.DelectAct);
            }
            ActivityLifecycle.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Mirrors onActivityCreated branch for branch, so an activity leaves exactly the
            // groups it joined. A change to one method needs the same change in the other.
            if (activity instanceof VerifyCodeActivity) {
                ActivityLifecycle.remove(activity, ActivityLifecycle.ActivityEnum.UserCenter);
                ActivityLifecycle.remove(activity, ActivityLifecycle.ActivityEnum.ResetPsw);
            } else if (activity instanceof LoginActivity || activity instanceof RegisterActivity) {
                ActivityLifecycle.remove(activity, ActivityLifecycle.ActivityEnum.UserCenter);
            } else if (activity instanceof ResetPasswordActivity) {
                ActivityLifecycle.remove(activity, ActivityLifecycle.ActivityEnum.ResetPsw);
            } else if (activity instanceof SettingActivity) {
                ActivityLifecycle.remove(activity, ActivityLifecycle.ActivityEnum.Setting);
                ActivityLifecycle.remove(activity, ActivityLifecycle.ActivityEnum.DelectAct);
            } else if (activity instanceof MainActivity) {
                ActivityLifecycle.remove(activity, ActivityLifecycle.ActivityEnum.Setting);
            } else if (activity instanceof DeleteAccountActivity) {
                ActivityLifecycle.remove(activity, ActivityLifecycle.ActivityEnum.DelectAct);
            }
            ActivityLifecycle.remove(activity);
        }
    }
}
