/*
 * Robolectric tests for the saved-images screen and the share screen it opens. Before each test
 * two JPEGs of known sizes are written into StorageManager's folder; MyCreationActivity lists them
 * as rows, and the tests click row buttons to open ShareImageActivity, share through a chooser, or
 * delete through a confirm dialog. assertSendsFile checks the share intent and then queries its
 * content URI to confirm it resolves to the expected file name and size.
 */
package com.mirozo.namemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.activities.MyCreationActivity;
import com.mirozo.namemaker.activities.ShareImageActivity;
import com.mirozo.namemaker.nativetempltegoogle.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import data.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * a is 40x30 and b is 24x18; the list is expected to show a in row 0 and b in row 1.
     */
    private File a;
    private File b;

    @Before
    public void saveTwoImages() throws Exception {
        // FileProvider caches its roots statically; each test has its own storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so reflection is needed; clearing it makes the provider
        // rebuild its roots from this test's storage path.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(StorageManager.getInstance().getPath(app));
        // The folder may not exist yet in a fresh test environment, and the JPEG writes below
        // would fail without it.
        dir.mkdirs();
        a = jpeg(new File(dir, "a.jpg"), 40, 30);
        b = jpeg(new File(dir, "b.jpg"), 24, 18);
    }

    @Test
    public void listsSavedImagesAndTapOpensShareScreen() {
        MyCreationActivity activity = launch();
        assertRow(row(activity, 0), a);
        assertRow(row(activity, 1), b);
        // With images in the list, the dTextAdvertisment view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.dTextAdvertisment).getVisibility());

        row(activity, 1).findViewById(R.id.image).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the file as its data, so the URI's path equals b's absolute
        // path.
        assertEquals(b.getAbsolutePath(), opened.getData().getPath());
    }

    @Test
    public void shareSendsFileThroughProviderChooser() throws Exception {
        MyCreationActivity activity = launch();
        row(activity, 1).findViewById(R.id.dShare).performClick();
        assertSendsFile(shadowOf(activity).getNextStartedActivity(), b);
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() {
        MyCreationActivity activity = launch();
        row(activity, 0).findViewById(R.id.dDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining closes the dialog but keeps the file on disk and both rows in the list.
        dialog.findViewById(R.id.delete_no).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(a.exists());
        assertEquals(2, list(activity).getChildCount());

        row(activity, 0).findViewById(R.id.dDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        idle();
        assertFalse(a.exists());
        assertEquals(1, list(activity).getChildCount());
        assertRow(row(activity, 0), b);
        // One image still remains after the first delete, so the empty-list toast must not have
        // appeared yet.
        assertNotEquals("No Image Found..", ShadowToast.getTextOfLatestToast());

        row(activity, 0).findViewById(R.id.dDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        idle();
        assertFalse(b.exists());
        assertEquals(0, list(activity).getChildCount());
        // Deleting the last image empties the list, and only then does the toast appear.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the saved file is decoded for real
    public void shareScreenShowsImageSharesItAndShowsNativeAd() throws Exception {
        MyCreationActivity creations = launch();
        row(creations, 0).findViewById(R.id.image).performClick();
        Intent opened = shadowOf(creations).getNextStartedActivity();
        // Building the share screen from the captured intent gives it the same data URI the tap
        // produced.
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class, opened).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.dShareImage)).getDrawable()).getBitmap();
        // The decoded bitmap has a's 40x30 size, so the screen shows the file from row 0 and not
        // b.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        activity.findViewById(R.id.dShareButton).performClick();
        assertSendsFile(shadowOf(activity).getNextStartedActivity(), a);

        // Draining the looper lets the ad load finish before the template is checked for
        // visibility and headline text.
        idle();
        TemplateView template = activity.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Test native ad (stand-in)", template.headlineView.getText().toString());
    }

    /**
     * Expects a chooser wrapping ACTION_SEND with the read-grant flag set and a content URI under
     * the app's provider authority.
     */
    private void assertSendsFile(Intent chooser, File file) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.mirozo.namemaker.provider", uri.getAuthority());
        // Querying the URI goes through the FileProvider's OpenableColumns; matching display name
        // and byte length confirms the URI maps to this exact file.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(file.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    private static void assertRow(View row, File file) {
        assertEquals(file.getName(), ((TextView) row.findViewById(R.id.image_name)).getText().toString());
        assertEquals(file.getAbsolutePath(), ((TextView) row.findViewById(R.id.image_path)).getText().toString());
    }

    private static MyCreationActivity launch() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(MyCreationActivity activity) {
        return activity.findViewById(R.id.dCreationRecycle);
    }

    private static View row(MyCreationActivity activity, int i) {
        // getChildAt counts attached views, not adapter positions; the two match here only while
        // every row is on screen.
        return list(activity).getChildAt(i);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a blank w by h bitmap as JPEG at quality 90; the share-screen test later decodes it
     * and checks these dimensions.
     */
    private static File jpeg(File file, int w, int h) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
