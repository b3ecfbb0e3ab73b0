package com.bellevio.news;

import static com.bellevio.news.NewsTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.nicespinner.NiceSpinner;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.utils.HomeClickUtils;
import com.bellevio.news.utils.HttpUtils;
import com.bellevio.news.utils.JsonUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The steps the tests share, one version of each: the server through the app's own HttpUtils, a logged-in seed
 * user, the main screen on a tab, the screens the app starts, the dialogs it shows and the rows of its lists.
 */
public final class TestKit {

    private TestKit() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---------------------------------------------------------------- the server and the login

    /** The data of a successful answer of the server, through the app's own HttpUtils (its hosts, its envelope). */
    public static String api(String path, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        String[] data = new String[1];
        new HttpUtils(app()).get("http://api.news.example" + path, params, new HttpCallback() {
            @Override
            public void onSuccess(CommonResp resp) {
                data[0] = resp.getData();
            }

            @Override
            public void onError(String msg, int code) {
                throw new AssertionError(path + ": " + msg);
            }
        });
        await(() -> data[0] != null);
        return data[0];
    }

    /** The data of a successful answer, parsed as the app parses it. */
    public static <T> T api(Class<T> type, String path, Object... keyValues) {
        return JsonUtils.parseObject(api(path, keyValues), type);
    }

    /** Logs a seed user in the way the app keeps a login: the server's profile, stored by ActManager. */
    public static void login(int uid) {
        new ActManager(app()).setUserInfo(api(UserInfo.class, "/api/5f04269d72449", "uid", uid));
    }

    /** Waits until none of the app's requests is still out, those posted to the main looper but not sent included. */
    public static void requestsDone() {
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** A page of the server as a browser gets it (GET, or a form POST when body is given). */
    public static String page(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    // ---------------------------------------------------------------- screens

    /** MainActivity as a returning user sees it (the privacy consent given), on the given bottom tab. */
    public static MainActivity main(int tab) {
        new ConfigsManager(app()).setPrivacyAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabs.get(tab).performClick();
        return main;
    }

    /** MainActivity → Me tab → the entry's click; returns the screen that click starts, built and set up. */
    public static <T extends Activity> T openFromMe(int entryId, Class<T> expected) {
        main(4).findViewById(entryId).performClick();
        return open(expected);
    }

    /** The intent a feed row of this article starts (HomeClickUtils, as the feeds call it). */
    public static Intent openFromFeed(long id) {
        HomeListInfo item = api(HomeListInfo.class, "/api/5f111ffc076f7", "did", id);
        HomeClickUtils.doNavigation(Robolectric.buildActivity(Activity.class).setup().get(), item);
        return started();
    }

    /** The next activity the app started, waiting for it. */
    public static Intent started() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next activity the app started, waiting for it; its class must be the one given (null: a deep link). */
    public static Intent next(Class<?> expected) {
        Intent next = started();
        assertEquals(expected == null ? null : expected.getName(),
                next.getComponent() == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The next activity the app started, which must be of that class, built and set up. */
    public static <T extends Activity> T open(Class<T> expected) {
        return Robolectric.buildActivity(expected, next(expected)).setup().get();
    }

    /** The app's deep link (yunzhi://com.bellevio.news/...) to the path and query given, as JumpUtils starts it. */
    public static Intent link(String pathAndQuery) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("yunzhi://com.bellevio.news/" + pathAndQuery));
    }

    /** The activity the system starts for the intent: the one it names, or the one the manifest gives a deep link. */
    public static String resolve(Intent intent) {
        return app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** The next activity the screen started for a result; it must be of that class, with that request code. */
    public static ShadowActivity.IntentForResult forResult(Activity from, Class<?> expected, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    // ---------------------------------------------------------------- dialogs

    /** The fragment of that class the manager holds once the main looper has run its commits; null if none. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The shown dialog (or fragment) of that class, waiting until its view is up. */
    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The dialogs open the keyboard 50 ms after they show; a user types after that. */
    public static void keyboardShown() {
        InputMethodManager imm = app().getSystemService(InputMethodManager.class);
        await(() -> shadowOf(imm).isSoftInputVisible());
    }

    /** Opens the spinner's drop-down and taps the row at position. */
    public static void pick(NiceSpinner spinner, int position) {
        spinner.performClick();
        ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
    }

    // ---------------------------------------------------------------- lists

    /** The view of the list's row at the adapter position, scrolled into sight as a user would. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list shows more than n rows (header included) and returns the row count. */
    public static int rows(RecyclerView list, int n) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
        return list.getAdapter().getItemCount();
    }

    /** Pulls the list up for the next page once it is at rest; false when it offers no more. */
    public static boolean loadMore(SwipeRecyclerView list) {
        await(() -> list.refreshLayout.getState() == RefreshState.None);
        return list.refreshLayout.autoLoadMore();
    }

    /** Stops the banner and clicks its current slide; returns that slide's item. */
    public static Object clickBanner(Banner banner) {
        banner.stop();
        int page = banner.getCurrentItem();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        await(() -> pages.findViewHolderForAdapterPosition(page) != null);
        pages.findViewHolderForAdapterPosition(page).itemView.performClick();
        return banner.getAdapter().getRealData(page);
    }

    // ---------------------------------------------------------------- what the app asks

    /** The schemes of the app's requests to that path from now on, as the app asks them (before news.server). */
    public static List<String> schemes(String path) {
        List<String> schemes = new CopyOnWriteArrayList<>();
        OkHttpClient.Builder client = OkGo.getInstance().getOkHttpClient().newBuilder();
        client.interceptors().add(0, chain -> {
            if (chain.request().url().encodedPath().equals(path)) {
                schemes.add(chain.request().url().scheme());
            }
            return chain.proceed(chain.request());
        });
        OkGo.getInstance().setOkHttpClient(client.build());
        return schemes;
    }

    /** From now on the app's requests to that path (null: to any) fail as with no network; returns the client before. */
    public static OkHttpClient offline(String path) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (path == null || chain.request().url().encodedPath().equals(path)) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
        return client;
    }
}
