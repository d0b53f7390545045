/*
 * Runnable as a test, it resolves the launch intent from the package manager rather than naming an
 * activity, and builds that activity. It then polls until some RecyclerView in the window has a
 * row or ten seconds pass, and a timeout does not fail the run. Finally it prints the visible
 * texts and draws the decor view into a bitmap.
 */
package com.mirozo.namemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import moreapps.MoreAppsServer;

/**
 * Starts the app in its host, Robolectric, as a phone would: the launcher activity with the
 * more-apps server behind the proxy setting. Prints the texts on screen and saves
 * target/start-screen.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MoreAppsServer server = MoreAppsServer.start(0, Paths.get("stubs/server/moreapps"));
        server.useFromThisJvm();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class name is read from the resolved intent, so whatever activity the manifest
            // marks as launcher is the one started.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            View screen = activity.getWindow().getDecorView();
            long end = System.currentTimeMillis() + 10000;
            // The loop ends either when a list row appears or when the deadline passes. In both
            // cases the screen is still printed and saved.
            while (!listArrived(screen) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The extra pause and idle give work posted after the first row appeared a chance to
            // finish before the screen is captured.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            printTexts(screen);
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw. NATIVE graphics mode makes draw produce real pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The path is relative to the working directory, and the target folder must already
            // exist or the stream cannot be opened.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first search that returns true at the first RecyclerView with at least one child. A
     * RecyclerView's own children are never searched further.
     */
    private static boolean listArrived(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listArrived(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An invisible or gone view hides its whole subtree. Texts are printed in tree order, and
     * empty ones are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[screen] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
