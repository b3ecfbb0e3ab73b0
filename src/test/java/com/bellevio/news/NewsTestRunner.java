package com.bellevio.news;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric, joined to the replacement news server: each test class gets a fresh server (stubs/server/data.json)
 * on a free port, and the setting news.server points the app's OkHttp client at it before the App is created.
 */
public class NewsTestRunner extends RobolectricTestRunner {
    private static NewsServer server;

    public NewsTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            if (server != null) {
                server.stop();
            }
            server = NewsServer.start(0, new File("stubs/server/data.json"));
        } catch (IOException e) {
            throw new InitializationError(e);
        }
        System.setProperty("news.server", server.baseUrl());
    }

    /**
     * Runs the main looper, letting its clock move on as real time passes, until the condition holds: the server
     * answers on OkHttp's threads and the app's callbacks come back through the main looper.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 15 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
