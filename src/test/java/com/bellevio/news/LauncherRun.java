/*
 * Plays the app's start-up under Robolectric with native graphics. launch() opens the manifest's
 * launcher activity, then follows each activity it starts in turn. For every screen, dump prints
 * the view tree and screenshot writes a PNG. The chain ends at MainActivity or at a screen that
 * starts nothing within its wait.
 */
package com.bellevio.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellevio.news.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's name patterns skip it): {@link LauncherMain} runs it. It starts the manifest's launcher
 * activity, then each activity the app starts, as a device would, until the main screen shows; for each screen it
 * prints the view tree and writes a screenshot (launcher.screenshot is the folder).
 */
@RunWith(NewsTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity; the loop then never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName() + ", server: " + System.getProperty("news.server"));
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Activity: " + activityClass.getName());
            // setup() takes the activity through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            Intent[] next = new Intent[1];
            boolean main = activity instanceof MainActivity;
            // MainActivity gets 4 seconds to fill in; any other screen gets up to 20 seconds to
            // start its successor.
            long end = System.currentTimeMillis() + (main ? 4000 : 20000);
            // Let the server's answers and the images land; the splash moves on by itself.
            NewsTestRunner.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                    || System.currentTimeMillis() > end);
            // The lambda stores the started intent in next[0] as a side effect; a one-element
            // array is used because a lambda can only capture effectively final locals.
            View root = activity.getWindow().getDecorView();
            dump(root, "");
            screenshot(root, screen + "-" + activityClass.getSimpleName());
            // After MainActivity the loop ends even if it started something. On a timeout next[0]
            // is null, which also ends it.
            intent = main ? null : next[0];
        }
    }

    private static void screenshot(View root, String name) throws Exception {
        String dir = System.getProperty("launcher.screenshot");
        // With no folder given, or a root not yet laid out, nothing is written, since createBitmap
        // rejects a zero width.
        if (dir == null || root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        // Creates the folder on the first screenshot.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void dump(View view, String indent) {
        // The numeric id is the fallback; the next line swaps in the resource entry name when the
        // id belongs to a resource.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getId();
        try {
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // an id the code generated, not a resource
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views that are INVISIBLE or GONE are marked hidden, and each is printed with its
        // laid-out size in pixels.
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + " [" + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first, two more spaces of indent per level.
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
