/*
 * Stand-in for OkGo 3.0.4 (com.lzy.net:okgo, not served by the Maven registry): com.lzy.okgo.callback.FileCallback,
 * writes the response body to destFileDir/destFileName, reports downloadProgress on the main thread and hands the
 * written file to onSuccess.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    /** at most one progress report per this many milliseconds, plus the final one */
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // Both names are used as given, so a null name fails here, where OkGo's FileCallback falls
        // back to a default folder and a name taken from the response.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        Handler delivery = OkGo.getInstance().getDelivery();
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.elapsedRealtime();
                if (total > 0 && now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(delivery, (float) current / total);
                }
            }
            out.flush();
        }
        postProgress(delivery, 1f);
        return file;
    }

    private void postProgress(Handler delivery, float fraction) {
        // Only fraction is set, where OkGo's Progress also carries sizes and speed.
        Progress progress = new Progress();
        progress.fraction = fraction;
        delivery.post(() -> downloadProgress(progress));
    }
}
