package com.bellevio.news.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.ConfigInfo;
import com.lzy.okgo.OkGo;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * HttpUtils' result routing, which every request of every screen rests on, for each of its callback-taking requests:
 * success reaches onSuccess (list requests with a CommonArrayResp), a server failure reaches onError with the
 * server's msg and code, and a body that is no JSON object or a failed transport the client-side -1.
 */
@RunWith(NewsTestRunner.class)
public class HttpUtilsTest {

    /** One request form of HttpUtils, given the url and the callback that records its outcome. */
    interface Request {
        void send(HttpUtils http, String url, Outcome outcome);
    }

    /** What the callback (of either kind) got: which method, how often, with what. */
    static final class Outcome implements HttpCallback, HttpArrayCallback {
        final List<String> calls = new ArrayList<>();
        CommonResp resp;
        String msg;
        int code;

        @Override
        public void onSuccess(CommonResp response) {
            calls.add("onSuccess");
            resp = response;
        }

        @Override
        public void onSuccess(CommonArrayResp response) {
            onSuccess((CommonResp) response);
        }

        @Override
        public void onError(String message, int errorCode) {
            calls.add("onError");
            msg = message;
            code = errorCode;
        }
    }

    private static final Request[] REQUESTS = {
            (http, url, outcome) -> http.get(url, outcome),
            (http, url, outcome) -> http.get(url, new HashMap<>(), (HttpCallback) outcome),
            (http, url, outcome) -> http.post(url, new HashMap<>(), outcome),
            (http, url, outcome) -> http.get(url, new HashMap<>(), (HttpArrayCallback) outcome),
    };

    private final Context mContext = RuntimeEnvironment.getApplication();

    private Outcome send(Request request, String url) {
        Outcome outcome = new Outcome();
        request.send(new HttpUtils(mContext), url, outcome);
        NewsTestRunner.await(() -> !outcome.calls.isEmpty());
        // anything else the request would still deliver has arrived by now
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("one callback per request", 1, outcome.calls.size());
        return outcome;
    }

    @Test
    public void eachRequestFormRoutesSuccessServerFailureAndClientFailures() throws Exception {
        String server = System.getProperty("news.server");
        for (int i = 0; i < REQUESTS.length; i++) {
            String form = "request form " + i;
            Outcome ok = send(REQUESTS[i], "http://api.news.example/api/5eda14546fc88");
            assertEquals(form, "onSuccess", ok.calls.get(0));
            assertTrue(form, JsonUtils.parseObject(ok.resp.getData(), ConfigInfo.class).getCategory().size() > 0);
            assertEquals(form, i == 3, ok.resp instanceof CommonArrayResp);

            Outcome failed = send(REQUESTS[i], "http://api.news.example/api/no-such-path");
            assertEquals(form, "onError", failed.calls.get(0));
            assertEquals(form, "接口不存在", failed.msg);
            assertEquals(form, 0, failed.code);

            Outcome notJson = send(REQUESTS[i], server + "/static/welcome.png");
            assertEquals(form, mContext.getString(R.string.data_format_error), notJson.msg);
            assertEquals(form, -1, notJson.code);

            // a closed port, reached with the app's client minus the interceptor that sends every request to the server
            int closedPort;
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            }
            OkHttpClient appClient = OkGo.getInstance().getOkHttpClient();
            OkHttpClient.Builder direct = appClient.newBuilder();
            direct.interceptors().clear();
            OkGo.getInstance().setOkHttpClient(direct.build());
            try {
                Outcome noTransport = send(REQUESTS[i], "http://127.0.0.1:" + closedPort + "/api/5eda14546fc88");
                assertEquals(form, mContext.getString(R.string.request_error), noTransport.msg);
                assertEquals(form, -1, noTransport.code);
            } finally {
                OkGo.getInstance().setOkHttpClient(appClient);
            }
        }
    }
}
