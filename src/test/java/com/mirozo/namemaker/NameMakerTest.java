/*
 * Robolectric tests over the main flow. MainActivity lists 34 name previews bound to the typed
 * name; each preview can save a JPEG or open EditImageActivity, where the tests change the font,
 * size, colour, text and stickers, and saving from either screen opens ShareImageActivity on the
 * saved file. setUp runs AsyncTask work inline and resets the static StorageManager.shareStarted
 * flag, which the save paths set and the tests read. Helpers launch activities, drain the main
 * looper, scroll to preview holders, and pick items from the latest sheet dialog.
 */
package com.mirozo.namemaker;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;
import com.mirozo.namemaker.activities.*;
import app.talvoro.ui.StickerAdapter.StickerViewHolder;
import data.StorageManager;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import sticker.EditableStickerView;
import sticker.EditableStickerView.StickerOperationListener;

@RunWith(RobolectricTestRunner.class)
public class NameMakerTest {

    @Before
    public void setUp() {
        // Running executor work on the calling thread makes background saves finish synchronously,
        // so a save is complete once idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The flag is static and lives across tests in the same process; resetting it means a true
        // value can only come from the current test.
        StorageManager.shareStarted = false;
    }

    @Test
    public void typingANameRebindsEveryPreview() {
        var a = main();
        // The list has 34 previews, positions 0 to 33.
        assertEquals(34, ((RecyclerView) a.findViewById(R.id.dLayoutRecycle)).getAdapter().getItemCount());
        assertEquals("Name", preview(a, 0).nameText.getText().toString());
        type(a, "Riya");
        assertEquals("Riya", preview(a, 0).nameText.getText().toString());
        // The last position is rebound too, so typing updates every preview, not only those first
        // on screen.
        assertEquals("Riya", preview(a, 33).nameText.getText().toString());
        var black = preview(a, 7); // a black frame: the name must not draw in the frame's colour
        int frame = ((ColorDrawable) black.stickerBgFrame.getBackground()).getColor();
        // Masking with 0xFFFFFF compares only the RGB bits, so a text colour that differs from the
        // frame only in alpha still fails.
        assertNotEquals(frame & 0xFFFFFF, black.nameText.getCurrentTextColor() & 0xFFFFFF);
        // The ad container's first child must be an AdView.
        assertTrue(((FrameLayout) a.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void savePreviewWritesJpegAndOpensShare() throws Exception {
        var a = main();
        preview(a, 0).saveButton.performClick();
        idle();
        assertShareOpenedOnJpeg(a);
    }

    @Test
    public void editAndFrameOpenEditorWithExtras() {
        var a = main();
        type(a, "Riya");
        var h = preview(a, 5);
        // The edit button and the frame itself must both start the same editor intent.
        for (View v : new View[] {h.editButton, h.stickerBgFrame}) {
            v.performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(EditImageActivity.class.getName(), i.getComponent().getClassName());
            // Position 5 expects layout activity_layout6, one above the position.
            assertEquals(R.layout.activity_layout6, i.getIntExtra("LayoutImage", 0));
            assertEquals(5, i.getIntExtra("Position", 0));
            assertEquals("Riya", i.getStringExtra("Name"));
            // The size extra must equal the preview's text size in pixels exactly, with a delta of
            // 0.
            assertEquals(h.nameText.getTextSize(), i.getFloatExtra("Size", 0), 0);
        }
    }

    @Test
    public void editorSheetsSetFontSizeAndGradient() {
        var e = editor(main());
        // The typefaces are kept so that assertNotSame can prove the font sheet replaced them on
        // both views.
        Object name0 = e.nameText.getTypeface(), shadow0 = e.shadowText.getTypeface();
        e.textStyleButton.performClick();
        // Picking an item must also dismiss the sheet.
        assertFalse(sheetItem(R.id.dFontStyleRecycle, 0).isShowing());
        assertNotSame(name0, e.nameText.getTypeface());
        assertNotSame(shadow0, e.shadowText.getTypeface());
        e.textSizeButton.performClick();
        assertEquals(View.VISIBLE, e.textSizeLayout.getVisibility());
        // The seek progress is in sp; scaledDensity converts it to the pixel sizes that
        // getTextSize reports, e.g. 80 becomes 80 * sp.
        float sp = e.getResources().getDisplayMetrics().scaledDensity;
        e.textSizeSeek.setProgress(80); // from 40: the name grows too, not only its shadow
        // Advances the looper clock by 100 ms rather than only running due tasks, so delayed
        // updates from the seek change have run before the sizes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(80 * sp, e.nameText.getTextSize(), 0.01);
        e.textSizeSeek.setProgress(20);
        float px = 20 * sp;
        // Going down to 20 must shrink both views to 20 * sp, not only the shadow.
        assertEquals(px, e.shadowText.getTextSize(), 0.01);
        assertEquals(px, e.nameText.getTextSize(), 0.01);
        e.textColorButton.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dGradientColor).performClick();
        assertFalse(sheetItem(R.id.dGradientRecyle, 2).isShowing());
        // Both paints must hold the same shader instance, taken from the editor's gradient list at
        // position 2.
        assertSame(e.gradients.get(2), e.nameText.getPaint().getShader());
        assertSame(e.gradients.get(2), e.shadowText.getPaint().getShader());
        e.textColorButton.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dColor).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        for (TextView t : new TextView[] {e.nameText, e.shadowText}) {
            assertNull(t.getPaint().getShader());
            assertEquals(Color.BLACK, t.getCurrentTextColor());
        }
    }

    @Test
    public void stickersAddSelectDragRaiseRemove() {
        var e = editor(main());
        // Each added sticker becomes currentSticker, so the second add leaves second selected.
        EditableStickerView first = addSticker(e, 0), second = addSticker(e, 1);
        assertEquals(asList(first, second), e.stickerViews);
        assertSame(second, e.currentSticker);
        RectF r = first.getStickerBounds();
        // A down at the sticker's centre selects it.
        touch(first, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        assertSame(first, e.currentSticker);
        // A move of (10, 5) after the down drags the sticker, so its bounds must shift by exactly
        // that offset.
        touch(first, MotionEvent.ACTION_MOVE, r.centerX() + 10, r.centerY() + 5);
        r.offset(10, 5);
        assertEquals(r, first.getStickerBounds());
        // A down on the top-right corner raises the sticker: it moves to the end of the list and
        // above second in the frame.
        touch(first, MotionEvent.ACTION_DOWN, r.right, r.top);
        assertEquals(asList(second, first), e.stickerViews);
        assertTrue(e.backgroundFrame.indexOfChild(first) > e.backgroundFrame.indexOfChild(second));
        // A down on the top-left corner removes the sticker from both the list and the frame.
        touch(first, MotionEvent.ACTION_DOWN, r.left, r.top);
        assertEquals(asList(second), e.stickerViews);
        assertEquals(-1, e.backgroundFrame.indexOfChild(first));
    }

    @Test
    public void textDialogOkCancelThenSaveOpensShare() throws Exception {
        var e = editor(main());
        // Cancel discards the typed "Ava"; both views keep "Riya", the name editor() set.
        textDialog(e, "Ava").findViewById(R.id.dCancel).performClick();
        assertNames(e, "Riya");
        e.textEditButton.performClick(); // OK without typing keeps the name
        ShadowDialog.getLatestDialog().findViewById(R.id.dEditOk).performClick();
        assertNames(e, "Riya");
        Dialog d = textDialog(e, "Ava");
        d.findViewById(R.id.dEditOk).performClick();
        assertNames(e, "Ava");
        // OK applies the text to both views and closes the dialog.
        assertFalse(d.isShowing());
        e.saveButton.performClick();
        idle();
        assertShareOpenedOnJpeg(e);
    }

    @Test
    public void bringToFrontListenerReordersOnlyTheList() throws Exception {
        var e = editor(main());
        EditableStickerView first = addSticker(e, 0), second = addSticker(e, 1);
        // operationListener is private, so reflection fetches it to call onBringToFront directly
        // instead of through a touch.
        Field f = EditableStickerView.class.getDeclaredField("operationListener");
        f.setAccessible(true);
        StickerOperationListener l = (StickerOperationListener) f.get(first);
        l.onBringToFront(first);
        assertEquals(asList(second, first), e.stickerViews);
        // Called directly, the listener reorders the list but leaves the frame's child order
        // alone, so first stays below second, unlike the touch path.
        assertTrue(e.backgroundFrame.indexOfChild(first) < e.backgroundFrame.indexOfChild(second));
        // A second call on the sticker already at the end leaves the list unchanged, with no
        // duplicate entry.
        l.onBringToFront(first);
        assertEquals(asList(second, first), e.stickerViews);
    }

    @Test
    public void failedWriteShowsErrorAndOpensNothing() throws Exception {
        var a = main();
        File folder = new File(StorageManager.getInstance().getPath(a));
        // The parent must exist for createNewFile to succeed; the true result also shows the path
        // was not already taken.
        folder.getParentFile().mkdirs();
        // A plain file at the folder's path makes the save fail, which drives the error path on
        // both screens.
        assertTrue(folder.createNewFile());
        assertSaveFails(a, preview(a, 0).saveButton);
        var e = editor(a);
        assertSaveFails(e, e.saveButton);
        // Neither failed save may mark a share as started.
        assertFalse(StorageManager.shareStarted);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity main() {
        var a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static StickerViewHolder preview(MainActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.dLayoutRecycle);
        // Scrolling and draining the looper binds the row; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        list.scrollToPosition(position);
        idle();
        return (StickerViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    // Opens the editor the way the app does: name "Riya", then dEdit on the second preview.
    private static EditImageActivity editor(MainActivity a) {
        type(a, "Riya");
        preview(a, 1).editButton.performClick();
        // Building the editor from the intent MainActivity started gives it the same extras the
        // app would pass.
        var e = Robolectric.buildActivity(EditImageActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        return e;
    }

    private static void type(MainActivity a, String name) {
        ((EditText) a.findViewById(R.id.dEditName)).setText(name);
        idle();
    }

    /**
     * Clicks the item at position in the latest dialog's list and returns that dialog, so callers
     * can check it was dismissed.
     */
    private static Dialog sheetItem(int recyclerId, int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(recyclerId);
        list.scrollToPosition(position);
        // Advancing 100 ms gives the sheet's list time to lay out the scrolled item before its
        // holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return sheet;
    }

    private static EditableStickerView addSticker(EditImageActivity e, int position) {
        e.textStickerButton.performClick();
        assertFalse(sheetItem(R.id.dStickerRecycle, position).isShowing());
        return e.currentSticker;
    }

    private static void touch(View v, int action, float x, float y) {
        // The event has down and event times of 0 and no meta state; dispatchTouchEvent sends it
        // through the view's normal touch handling.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Dialog textDialog(EditImageActivity e, String text) {
        e.textEditButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dEditTextName)).setText(text);
        return d;
    }

    private static void assertNames(EditImageActivity e, String name) {
        assertEquals(name, e.nameText.getText().toString());
        assertEquals(name, e.shadowText.getText().toString());
    }

    private static void assertSaveFails(Activity a, View save) {
        // Clearing earlier toasts ensures the assertion below sees only the toast from this click.
        ShadowToast.reset();
        save.performClick();
        idle();
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        // No started activity means the failed save did not go on to open the share screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // A JPEG in the save folder, registered in MediaStore; the share screen opens on it
    private static void assertShareOpenedOnJpeg(Activity a) throws Exception {
        var i = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), i.getComponent().getClassName());
        File file = new File(i.getData().getPath());
        // The saved file's parent is StorageManager's folder.
        assertEquals(StorageManager.getInstance().getPath(a), file.getParent());
        byte[] b = Files.readAllBytes(file.toPath());
        // FF D8 is the JPEG start-of-image marker, so the file is a JPEG whatever its name.
        assertTrue(b[0] == (byte) 0xFF && b[1] == (byte) 0xD8);
        assertTrue(StorageManager.shareStarted);
        // The first MediaStore insert records this file's path in the DATA column.
        assertEquals(file.getPath(), shadowOf(a.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
    }
}
