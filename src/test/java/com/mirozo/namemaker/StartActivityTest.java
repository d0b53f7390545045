/*
 * Robolectric tests of the launcher screen. Each test builds StartActivity through start(), which
 * also drains the main looper so that callbacks posted during setup, such as the ad loads, have
 * run. Each test then clicks views and checks the started intents, toasts and dialogs through
 * Robolectric shadows. The more-apps catalogue comes from a MoreAppsServer started once for the
 * class and reached through the JVM's https proxy properties, which the class teardown clears.
 * StartActivity.cachedItems is static and shared by all tests, so it is emptied before each one,
 * and tests that read it first wait with waitFor until the list or its rows have filled.
 */
package com.mirozo.namemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.activities.MainActivity;
import com.mirozo.namemaker.activities.MyCreationActivity;
import com.mirozo.namemaker.activities.StartActivity;
import com.mirozo.namemaker.activities.TalvoRoActivity;
import com.mirozo.namemaker.data.AppController;
import com.mirozo.namemaker.nativetempltegoogle.TemplateView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.listeners.StartApiResponseListener;
import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Prefix of a Play Store page link; the share text and the more-apps links are checked as this
     * prefix followed by a package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private static MoreAppsServer server;

    @BeforeClass
    public static void startMoreAppsServer() {
        // Port 0 lets the system choose a free proxy port, read back later with port(). The folder
        // path is resolved against the working directory, so the tests must run from the project
        // root.
        server = MoreAppsServer.start(0, Paths.get("stubs/server/moreapps"));
        server.useFromThisJvm();
    }

    @AfterClass
    public static void stopMoreAppsServer() {
        server.stop();
        // Clearing the proxy settings keeps later test classes in the same JVM from sending HTTPS
        // traffic to a proxy that is now closed.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Before
    public void emptyMoreApps() {
        // The list is static and outlives each activity, so without this step the sizes asserted
        // below would also count entries from earlier tests.
        StartActivity.cachedItems.clear();
    }

    @Test
    public void appStartInitialisesAdsOnceAndLaunchesHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        // The MobileAds stub logs one line per initialize call, so a count of exactly one shows
        // the application initialised the SDK once while starting.
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this package, so the single match must be the app's own launcher
        // entry.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals(StartActivity.class.getName(), found.get(0).activityInfo.name);
    }

    @Test
    public void homeScreenShowsTilesMoreAppsAndNativeAd() {
        StartActivity activity = start();
        for (int id : new int[]{R.id.dStart, R.id.dCreation, R.id.dTalvoRoEdit, R.id.dShare, R.id.dRate, R.id.dPrivacy, R.id.dBannerLayout}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // Identity comparison: the adapter the activity holds is the one attached to the recycler.
        assertTrue(activity.adsRecycler.getAdapter() == activity.adapter);
        TemplateView template = activity.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        // The headline is the fixed text returned by the NativeAd stub, so this passes only if the
        // native ad was loaded and bound into the template during start().
        assertEquals("Test native ad (stand-in)", template.headlineView.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.dAdText).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreensOnlyWithStoragePermissions() {
        StartActivity activity = start();
        activity.findViewById(R.id.dStart).performClick();
        assertEquals("Allow Permission First !", ShadowToast.getTextOfLatestToast());
        // Only the request for the missing permissions starts; no screen opens
        assertTrue(shadowOf(activity).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once both permissions are granted, checkSelfPermission succeeds and the stub
        // Permissions.check calls onGranted directly, so each tile starts its screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Parallel arrays: the tile at index i must open the activity class at the same index.
        int[] tiles = {R.id.dStart, R.id.dCreation, R.id.dTalvoRoEdit};
        Class<?>[] screens = {MainActivity.class, MyCreationActivity.class, TalvoRoActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareRateAndPrivacyOpenTheirIntents() {
        StartActivity activity = start();
        String pkg = activity.getPackageName();
        activity.findViewById(R.id.dShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.app_name)));
        assertTrue(text.endsWith(STORE + pkg));

        activity.findViewById(R.id.dRate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        activity.findViewById(R.id.dPrivacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app-policy.example/privacy", privacy.getDataString());

        // No app takes the market link: a toast, no crash
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. The toast shows that the click handled the exception.
        activity.findViewById(R.id.dRate).performClick();
        assertEquals("Error , Please try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListShowsCatalogueWithoutThisAppAndOpensLinks() {
        StartActivity activity = start();
        // A row appears only after the catalogue reply has been parsed and the recycler laid out,
        // so the list checks below can rely on it.
        waitFor(() -> activity.adsRecycler.getChildCount() > 0);
        // Four entries are expected, and the loop proves that none of them links to this app's own
        // package.
        assertEquals(4, StartActivity.cachedItems.size());
        for (int i = 0; i < StartActivity.cachedItems.size(); i++) {
            assertFalse(StartActivity.cachedItems.get(i).link.contains(activity.getPackageName()));
        }
        View row = activity.adsRecycler.getChildAt(0);
        assertEquals("Frameloft Photo Frames", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // The icon URL is built by the server's listJson as its https base, then /icons/, then the
        // file name from the catalogue.
        assertEquals("https://apps-api.example/icons/frameloft.png", StartActivity.cachedItems.get(0).image);
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(STORE + "com.example.photoframes", open.getDataString());
    }

    @Test
    public void brokenReplyKeepsEarlierEntriesAndFailedRequestChangesNothing() {
        StartActivity activity = start();
        // The start screen's own request must have answered before the list is emptied
        waitFor(() -> StartActivity.cachedItems.size() > 0);
        StartActivity.cachedItems.clear();
        // The reply is fed straight to the listener. Entry B has no apilink, and only A is kept
        // afterwards, so parsing ends at B and C is never added.
        new StartApiResponseListener(activity).onResponse("{\"apicall\":["
                + "{\"apiname\":\"A\",\"apiimg\":\"http://x/a.png\",\"apilink\":\"" + STORE + "com.example.a\"},"
                + "{\"apiname\":\"B\",\"apiimg\":\"http://x/b.png\"},"
                + "{\"apiname\":\"C\",\"apiimg\":\"http://x/c.png\",\"apilink\":\"" + STORE + "com.example.c\"}]}");
        assertEquals(1, StartActivity.cachedItems.size());
        assertEquals("A", StartActivity.cachedItems.get(0).name);

        // No server behind the proxy: the request fails, is printed, and the list stays empty
        StartActivity.cachedItems.clear();
        System.setProperty("https.proxyPort", "1");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured with autoflush on, so the failure text is readable as soon
        // as it is printed and waitFor can see it.
        System.setOut(new PrintStream(printed, true));
        try {
            StartActivity second = start();
            waitFor(() -> printed.toString().contains("DD->Fail"));
            assertEquals(0, StartActivity.cachedItems.size());
            // The adapter of the second activity is still empty, not just the static list.
            assertEquals(0, second.adsRecycler.getAdapter().getItemCount());
        } finally {
            System.setOut(out);
            // Restoring the real proxy port lets later tests reach the server again, even when an
            // assertion above has failed.
            System.setProperty("https.proxyPort", String.valueOf(server.port()));
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        StartActivity activity = start();
        // The first back press is answered with "no", which must leave the activity running. A
        // second dialog is then answered with "yes", which finishes it.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    private static StartActivity start() {
        // setup() runs create, start, resume and makes the window visible. Idling afterwards runs
        // tasks posted to the main looper, such as the ad stubs' callbacks.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Idles the main looper until the condition holds, for at most ten seconds
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only while the condition is false. Each pass idles the looper so
        // that posted results land, then sleeps 20 ms so background threads can progress. An
        // interrupt becomes a test failure.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
