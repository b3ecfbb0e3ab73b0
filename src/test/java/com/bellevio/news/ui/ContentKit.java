package com.bellevio.news.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.utils.HomeClickUtils;
import com.bellevio.news.utils.HttpUtils;
import com.bellevio.news.utils.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Shared steps of the content screens' tests (J11–J24). */
public final class ContentKit {

    private ContentKit() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** One answer of the server through the app's own HttpUtils (its hosts, its envelope). */
    public static CommonResp api(String path, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        CommonResp[] answer = new CommonResp[1];
        new HttpUtils(app()).get("http://api.news.example" + path, params, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                CommonResp failed = new CommonResp();
                failed.msg = msg;
                answer[0] = failed;
            }

            @Override
            public void onSuccess(CommonResp resp) {
                answer[0] = resp;
            }
        });
        NewsTestRunner.await(() -> answer[0] != null);
        return answer[0];
    }

    /** Logs a seed user in the way the app keeps it: the server's profile stored by ActManager. */
    public static void login(int uid) {
        UserInfo user = JsonUtils.parseObject(api("/api/5f04269d72449", "uid", uid).getData(), UserInfo.class);
        new ActManager(app()).setUserInfo(user);
    }

    /** The intent a feed row of this article starts (HomeClickUtils, as the feeds call it). */
    public static Intent openFromFeed(long id) {
        HomeListInfo item = JsonUtils.parseObject(api("/api/5f111ffc076f7", "did", id).getData(), HomeListInfo.class);
        HomeClickUtils.doNavigation(Robolectric.buildActivity(Activity.class).setup().get(), item);
        return nextStarted();
    }

    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        NewsTestRunner.await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The shown dialog of that class, once the fragment manager has run. */
    public static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment[] found = new Fragment[1];
        NewsTestRunner.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** A page of the server as a browser gets it (GET, or a form POST when body is given). */
    public static String page(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    /** Robolectric's WebView, which also keeps what postUrl was given (the stock shadow drops it). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        public String postedUrl;
        public String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }
}
