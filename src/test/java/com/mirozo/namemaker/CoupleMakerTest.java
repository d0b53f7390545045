/*
 * Drives the couple-name screens under Robolectric. It covers the preview list, saving a preview,
 * opening the editor with its intent extras, the editor's font, colour, size and text tools,
 * stickers, and the editor's save and back. The helpers advance the main looper by hand, so each
 * test calls idle or waitFor after any step that posts work and before checking the result. Saved
 * files and the shareStarted flag are checked against StorageManager, whose folder path decides
 * where each save lands.
 */
package com.mirozo.namemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.activities.ShareImageActivity;
import com.mirozo.namemaker.activities.TalvoRoActivity;
import com.mirozo.namemaker.activities.TalvoroEditImageActivity;
import com.mirozo.namemaker.fragement.TalvoRoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import data.StorageManager;
import sticker.EditableStickerView;

@RunWith(RobolectricTestRunner.class)
public class CoupleMakerTest {
    private TalvoRoActivity previews;
    private TalvoRoFragment fragment;

    private void launchPreviews() {
        // shareStarted is static and outlives one test, so it is cleared before each launch.
        StorageManager.shareStarted = false;
        previews = Robolectric.buildActivity(TalvoRoActivity.class).setup().get();
        idle();
        // The activity adds the fragment only on a fresh start, so it is the first fragment in the
        // manager here.
        fragment = (TalvoRoFragment) previews.getSupportFragmentManager().getFragments().get(0);
    }

    private View item(int position) {
        // RecyclerView only has holders for rows that are laid out, so the row is scrolled into
        // view and laid out before it is looked up.
        fragment.recycler.scrollToPosition(position);
        idle();
        return fragment.recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** "first/second" names (or their shadows) as shown under root. */
    private static String names(View root, boolean shadow) {
        TextView first = root.findViewById(shadow ? R.id.dFirstNameTextShadow : R.id.dFirstNameText);
        TextView second = root.findViewById(shadow ? R.id.dSecondNameTextShadow : R.id.dSecondNameText);
        return first.getText() + "/" + second.getText();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of idling plus a 10 ms sleep, about five seconds, after which the
        // condition must hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { idle(); Thread.sleep(10); }
        assertTrue(done.getAsBoolean());
    }

    /** activity opened ShareImageActivity on path, a registered JPEG in the save folder. */
    private static void assertSharedJpeg(Activity activity, String path) throws IOException {
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getData().toString());
        File file = new File(path);
        // The file must sit directly in the save folder, not in a folder below it.
        assertEquals(StorageManager.getInstance().getPath(activity), file.getParent());
        assertTrue(file.getName().endsWith(".jpg"));
        byte[] jpg = Files.readAllBytes(file.toPath());
        assertEquals(0xFFD8, (jpg[0] & 255) << 8 | jpg[1] & 255); // JPEG start of image
        // A failed save returns before inserting, so the first insert recorded is the one from the
        // successful save.
        assertEquals(path, shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertTrue(StorageManager.shareStarted);
    }

    @Test
    public void typingEitherNameRebindsPreviewsWithBothNames() {
        launchPreviews();
        // The preview list holds 15 templates and starts with the names King and Queen.
        assertEquals(15, fragment.recycler.getAdapter().getItemCount());
        assertEquals("King/Queen", names(item(0), false));
        fragment.firstNameEdit.setText("Romeo");
        idle();
        assertEquals("Romeo/Queen", names(item(0), false));
        fragment.secondNameEdit.setText("Juliet");
        idle();
        assertEquals("Romeo/Juliet", names(item(0), false));
        // Checks the shadow copies on a second row too, so both text layers follow the edits.
        assertEquals("Romeo/Juliet", names(item(1), true));
    }

    @Test
    public void saveOnPreviewWritesJpegAndOpensShareScreen() throws Exception {
        launchPreviews();
        item(0).findViewById(R.id.dSave).performClick();
        // The save completes on a later main-looper step, so the test waits until savedPath is
        // set.
        waitFor(() -> previews.savedPath != null);
        assertEquals("Save Image", ShadowToast.getTextOfLatestToast());
        assertSharedJpeg(previews, previews.savedPath);
    }

    @Test
    public void editAndFrameOpenCoupleEditorWithExtras() {
        launchPreviews();
        item(2).findViewById(R.id.dEdit).performClick();
        // Position 2 must hand on the third couple layout, and the frame image on row 1 opens the
        // same editor with the second layout.
        assertEditorIntent(shadowOf(previews).getNextStartedActivity(), R.layout.activity_talvoro_layout3, 2);
        item(1).findViewById(R.id.dStickerImageBg1).performClick();
        assertEditorIntent(shadowOf(previews).getNextStartedActivity(), R.layout.activity_talvoro_layout2, 1);
    }

    private void assertEditorIntent(Intent i, int layout, int position) {
        // Both size extras are compared with the second name's size, so the first and second texts
        // must share one size. getTextSize is in pixels, the same units as the extras.
        float size = ((TextView) item(position).findViewById(R.id.dSecondNameText)).getTextSize();
        assertEquals(TalvoroEditImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(layout, i.getIntExtra("LayoutImage", -1));
        assertEquals(position, i.getIntExtra("Position", -1));
        assertEquals("King/Queen", i.getStringExtra("dFirstNameType") + "/" + i.getStringExtra("dSecondNameType"));
        // A delta of zero works because the float travels unchanged through the extras.
        assertEquals(size, i.getFloatExtra("FirstTextSize", -1f), 0f);
        assertEquals(size, i.getFloatExtra("SecondTextSize", -1f), 0f);
    }

    /** Opens the editor on the second template the way its preview's dEdit does. */
    private TalvoroEditImageActivity launchEditor() {
        launchPreviews();
        item(1).findViewById(R.id.dEdit).performClick();
        Intent intent = shadowOf(previews).getNextStartedActivity();
        // The editor is built from the same intent the preview started, so it sees exactly those
        // extras.
        TalvoroEditImageActivity a = Robolectric.buildActivity(TalvoroEditImageActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static TextView[] views(TalvoroEditImageActivity a) {
        return new TextView[]{a.firstNameText, a.firstNameShadow, a.secondNameText, a.secondNameShadow};
    }

    private static void clickRow(RecyclerView list, int position) {
        idle();
        // Rows take clicks on dFontMainLayout, the layout the picker adapters put their listener
        // on.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dFontMainLayout).performClick();
    }

    @Test
    public void editorToolsStyleBothNamesAndShadows() {
        TalvoroEditImageActivity a = launchEditor();
        assertEquals("King/Queen", names(a.stickerLayer, true));

        Object before = a.firstNameText.getTypeface();
        a.findViewById(R.id.dTextStyle).performClick();
        clickRow(a.fontStyleRecycler, 1);
        // All four views, names and shadows, must get the new typeface, and picking a font closes
        // the sheet.
        for (TextView t : views(a)) assertNotSame(before, t.getTypeface());
        assertFalse(a.dialog.isShowing());

        a.findViewById(R.id.dTextColor).performClick();
        Dialog sheet = a.dialog;
        sheet.findViewById(R.id.dGradientColor).performClick();
        clickRow(sheet.findViewById(R.id.dGradientRecyle), 0);
        // assertSame requires each view to hold the very gradient object from the activity's list,
        // not a copy.
        for (TextView t : views(a)) assertSame(a.gradients.get(0), t.getPaint().getShader());
        assertFalse(sheet.isShowing());

        a.findViewById(R.id.dTextColor).performClick();
        a.dialog.findViewById(R.id.dColor).performClick();
        idle();
        assertFalse(a.dialog.isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        for (TextView t : views(a)) {
            assertNull(t.getPaint().getShader()); // the picked colour replaces the gradient
            assertEquals(Color.BLACK, t.getCurrentTextColor());
        }

        a.findViewById(R.id.dTextSize).performClick();
        ((SeekBar) a.findViewById(R.id.dTextSizeSeek)).setProgress(30);
        // Lets any delayed update from the seek bar run before the sizes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Progress counts in sp, so the expected pixel size is progress times scaledDensity: at
        // scaledDensity 2, progress 30 gives 60 px.
        float px = 30 * a.getResources().getDisplayMetrics().scaledDensity;
        for (TextView t : views(a)) assertEquals(px, t.getTextSize(), 0.01);

        a.findViewById(R.id.dTextEdit).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((EditText) textDialog.findViewById(R.id.dSecondEditTextName)).setText("Juliet");
        textDialog.findViewById(R.id.dEditOk).performClick(); // the untouched first name stays
        assertEquals("King/Juliet", names(a.stickerLayer, false));
        assertEquals("King/Juliet", names(a.stickerLayer, true));
        assertFalse(textDialog.isShowing());
    }

    private static EditableStickerView addSticker(TalvoroEditImageActivity a) {
        a.findViewById(R.id.dTextSticker).performClick();
        clickRow(a.stickerRecycler, 0);
        idle();
        assertFalse(a.dialog.isShowing());
        // The newest sticker is the last entry of stickerViews.
        return (EditableStickerView) a.stickerViews.get(a.stickerViews.size() - 1);
    }

    private static void touch(View v, float x, float y) {
        // Only a down event is sent, because EditableStickerView does its select and both corner
        // actions on ACTION_DOWN.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void editorStickersAddRaiseAndRemove() {
        TalvoroEditImageActivity a = launchEditor();
        int layers = a.stickerLayer.getChildCount();
        EditableStickerView first = addSticker(a), second = addSticker(a);
        assertEquals(layers + 2, a.stickerLayer.getChildCount());
        // The bounds are read once; raising the sticker does not move it, so the same corners stay
        // valid.
        RectF b = first.getStickerBounds();
        touch(first, b.centerX(), b.centerY()); // select the first, then its bring-to-front corner
        // The corner reacts only while in edit, so this step depends on the select touch having
        // put the sticker in edit.
        touch(first, b.right, b.top);
        // Raising a sticker moves it to the end of stickerViews.
        assertEquals(Arrays.asList(second, first), a.stickerViews);
        touch(first, b.left, b.top); // the selected sticker's delete corner
        assertEquals(Arrays.asList(second), a.stickerViews);
        assertEquals(layers + 1, a.stickerLayer.getChildCount());
    }

    @Test
    public void editorSaveWritesJpegOrToastsAndBackFinishes() throws Exception {
        TalvoroEditImageActivity a = launchEditor();
        File folder = new File(StorageManager.getInstance().getPath(a));
        folder.getParentFile().mkdirs();
        // With a plain file in its place, mkdirs cannot make the folder and FileOutputStream
        // fails. saveImage then returns an empty path, and no share screen starts.
        assertTrue(folder.createNewFile()); // a plain file where the folder should be
        a.findViewById(R.id.dSaveImage).performClick();
        waitFor(() -> a.savedImagePath != null);
        assertEquals("", a.savedImagePath);
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        assertTrue(folder.delete());
        a.findViewById(R.id.dSaveImage).performClick();
        // The failed save left the path empty, not null, so this waits for a non-empty path.
        waitFor(() -> !a.savedImagePath.isEmpty());
        assertEquals("Save Image", ShadowToast.getTextOfLatestToast());
        assertSharedJpeg(a, a.savedImagePath);

        a.onBackPressed(); // goes through the back dispatcher
        assertTrue(a.isFinishing());
    }
}
