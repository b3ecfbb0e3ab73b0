/*
 * Stand-in for OkGo 3.0.4 (com.lzy.net:okgo, not served by the Maven registry):
 * com.lzy.okgo.interceptor.HttpLoggingInterceptor, an OkHttp interceptor that logs each request line and the
 * response status to java.util.logging under its tag, at the colour level (Level.OFF logs nothing).
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    private final Logger logger;
    private volatile Level colorLevel = Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setColorLevel(Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = colorLevel;
        if (level == Level.OFF) {
            return chain.proceed(request);
        }
        logger.log(level, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(level, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log(level, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        return response;
    }
}
