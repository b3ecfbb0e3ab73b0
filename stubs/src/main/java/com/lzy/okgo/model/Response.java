/*
 * Stand-in for OkGo 3.0.4 (com.lzy.net:okgo, not served by the Maven registry): com.lzy.okgo.model.Response,
 * the result handed to a callback's onSuccess / onError.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable throwable;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable throwable) {
        Response<T> response = new Response<>();
        response.throwable = throwable;
        return response;
    }

    /** the converted body: the text for a StringCallback, the written file for a FileCallback */
    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }
}
