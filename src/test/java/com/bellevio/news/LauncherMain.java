package com.bellevio.news;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: the app's launcher activity under Robolectric, joined to the replacement server ({@code mvn -q test-compile exec:exec@launch}). */
public final class LauncherMain {
    private LauncherMain() {}

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LauncherRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() && result.getRunCount() == 1 ? 0 : 1);
    }
}
