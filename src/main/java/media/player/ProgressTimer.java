/*
 * Runs progressTask about once a second on the thread whose Looper built the Handler. A
 * single-thread scheduler fires after 100 ms and then every 1000 ms, each time posting the task to
 * that Handler. start cancels any earlier schedule first, so repeated starts never stack. release
 * stops the ticks, shuts down the executor and drops queued posts, after which start does nothing.
 */
package media.player;

import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName ProgressTimer
 */
public class ProgressTimer {

    public final Handler handler = new Handler();
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public Runnable progressTask;
    public ScheduledFuture<?> progressFuture;

    public void release() {
        cancelFuture();
        executor.shutdown();
        handler.removeCallbacksAndMessages(null);
    }

    public void setProgressTask(Runnable progressTask) {
        this.progressTask = progressTask;
    }

    public void start() {
        cancelFuture();
        if (!executor.isShutdown()) {
            progressFuture = executor.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (progressTask != null) {
                                // The field is read on each tick, so setProgressTask takes effect
                                // without restarting.
                                handler.post(progressTask);
                            }
                        }
                    }, 100, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void cancelFuture() {
        if (progressFuture != null) {
            // cancel(false) lets a tick already running finish its post instead of interrupting
            // it.
            progressFuture.cancel(false);
        }
    }
}
