/*
 * Stand-in for MobSDK ShareSDK (cn.sharesdk, served only from Mob's own repository): cn.sharesdk.framework.Platform.
 * No platform SDK is bundled, so a share goes through Android's own ACTION_SEND to the platform's client app: when
 * that client is installed the text (title, text, link) is handed to it and the listener gets onComplete; when it is
 * not, the listener gets onError. The listener is called on the main thread.
 */
package cn.sharesdk.framework;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    /** the registered name, e.g. Wechat.NAME */
    public abstract String getName();

    /** package of the platform's client app */
    protected abstract String getClientPackage();

    /** true when the platform's client app is installed */
    public boolean isClientValid() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return false;
        }
        try {
            app.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Throwable error = null;
        if (!isClientValid()) {
            error = new IllegalStateException(getName() + " client is not installed");
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(getClientPackage());
            intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
            intent.putExtra(Intent.EXTRA_TEXT, params.shareText());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ActivityThread.currentApplication().startActivity(intent);
            } catch (RuntimeException e) {
                error = e;
            }
        }
        PlatformActionListener l = listener;
        if (l != null) {
            Throwable t = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (t == null) {
                    l.onComplete(this, ACTION_SHARE, new HashMap<>());
                } else {
                    l.onError(this, ACTION_SHARE, t);
                }
            });
        }
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String wxUserName;
        private String wxPath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        /** the text handed to the client: title, text and link, one a line, blanks left out */
        String shareText() {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{title, text, url != null ? url : titleUrl}) {
                if (!TextUtils.isEmpty(part)) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(part);
                }
            }
            return sb.toString();
        }
    }
}
