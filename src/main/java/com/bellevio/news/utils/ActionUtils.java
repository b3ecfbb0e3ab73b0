/*
 * Sends user actions on a content item or a category to the backend. Each static method builds a
 * fresh HttpUtils and ActManager from the given Context. It puts the user's uid into a parameter
 * map only when ActManager reports a login, then adds the content id as "did" or the category id
 * as "cate_id". It posts the map to that action's own endpoint. The record-only click and share
 * calls post without a callback. Collect, subscribe and their undo calls pass the caller's
 * HttpCallback straight to HttpUtils.post so the caller can react to the server's answer.
 */
package com.bellevio.news.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;

import java.util.HashMap;
import java.util.Map;

public class ActionUtils {
    //仅做记录的行为
    public static void doClickAction(Context context, String id) {
        HttpUtils httpUtils = new HttpUtils(context);
        ActManager actManager = new ActManager(context);
        Map<String, Object> param = new HashMap<>();
        // A logged-out user still produces a request; the map simply has no "uid" key and carries
        // only the id.
        if (actManager.isLogin()) {
            param.put("uid", actManager.getUid());
        }
        param.put("did", id);
        httpUtils.post("http://api5.news-service.example/api/5f0fd13a7c411", param);
    }

    //收藏行为
    public static void doCollectAction(Context context, String id, HttpCallback httpCallback) {
        HttpUtils httpUtils = new HttpUtils(context);
        ActManager actManager = new ActManager(context);
        Map<String, Object> param = new HashMap<>();
        if (actManager.isLogin()) {
            param.put("uid", actManager.getUid());
        }
        param.put("did", id);
        httpUtils.post("http://api5.news-service.example/api/5f0ff864b5b6f", param, httpCallback);
    }

    //上报分享行为
    public static void doShareAction(Context context, String id) {
        ActManager actManager = new ActManager(context);
        // Unlike the other actions, a share is reported only for a logged-in user with a non-empty
        // id; in every other case nothing is posted.
        if (TextUtils.isEmpty(id) || !actManager.isLogin()) {
            return;
        }
        HttpUtils httpUtils = new HttpUtils(context);
        Map<String, Object> param = new HashMap<>();
        if (actManager.isLogin()) {
            param.put("uid", actManager.getUid());
        }
        param.put("did", id);
        httpUtils.post("http://api5.news-service.example/api/5f1025dce4265", param);
    }

    //订阅
    public static void doSubscribeAction(Context context, String cid, HttpCallback httpCallback) {
        HttpUtils httpUtils = new HttpUtils(context);
        ActManager actManager = new ActManager(context);
        Map<String, Object> param = new HashMap<>();
        if (actManager.isLogin()) {
            param.put("uid", actManager.getUid());
        }
        // Subscriptions are keyed by category, so the id goes under "cate_id" rather than "did";
        // unDoSubscribeAction uses the same key so the two calls pair up.
        param.put("cate_id", cid);
        httpUtils.post("http://api5.news-service.example/api/5f282e3e170e8", param, httpCallback);
    }

    //取消收藏
    public static void unDoCollectAction(Context context, String id, HttpCallback httpCallback) {
        HttpUtils httpUtils = new HttpUtils(context);
        ActManager actManager = new ActManager(context);
        Map<String, Object> param = new HashMap<>();
        if (actManager.isLogin()) {
            param.put("uid", actManager.getUid());
        }
        param.put("did", id);
        httpUtils.post("http://api5.news-service.example/api/5f17ac8be9604", param, httpCallback);
    }

    //取消订阅
    public static void unDoSubscribeAction(Context context, String id, HttpCallback httpCallback) {
        HttpUtils httpUtils = new HttpUtils(context);
        ActManager actManager = new ActManager(context);
        Map<String, Object> param = new HashMap<>();
        if (actManager.isLogin()) {
            param.put("uid", actManager.getUid());
        }
        param.put("cate_id", id);
        httpUtils.post("http://api5.news-service.example/api/5f282e75b86a5", param, httpCallback);
    }
}
