package media.floating;

import android.content.Context;

/**
 * The application context for the floating view. Nothing hands it over, so it is taken from the
 * running ActivityThread when first asked for.
 */
public class ContextHolder {
    private static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                sContext = ((Context) app).getApplicationContext();
            } catch (Exception e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return sContext;
    }
}
