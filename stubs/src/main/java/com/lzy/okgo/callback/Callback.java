/*
 * Stand-in for OkGo 3.0.4 (com.lzy.net:okgo, not served by the Maven registry): com.lzy.okgo.callback.Callback.
 * Every method but convertResponse runs on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** before the request is sent */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    /** transport failure, HTTP status outside 2xx, or a body that could not be converted */
    void onError(Response<T> response);

    /** after onSuccess or onError */
    void onFinish();

    void downloadProgress(Progress progress);

    /** runs on OkHttp's thread: turns the raw response into the body handed to onSuccess */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
