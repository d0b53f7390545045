/*
 * Applies the font a user picks from the font list to the edit screen's name text and its shadow,
 * then closes the picker dialog.
 */
package app.listeners;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.mirozo.namemaker.activities.EditImageActivity;

import app.talvoro.ui.FontStyleAdapter;

public class EditImageFontListener implements FontStyleAdapter.OnFontClickListener
{
    public EditImageFontListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontClick(int i) {
        final AssetManager assets = this.activity.getAssets();
        final EditImageActivity activity = this.activity;
        // The click position indexes the activity's font file array directly, so the adapter must
        // list fonts in the same order; an index past the end throws.
        final String s = activity.fontFiles[i];
        activity.nameText.setTypeface(Typeface.createFromAsset(assets, s));
        this.activity.shadowText.setTypeface(Typeface.createFromAsset(assets, s));
        this.activity.sheetDialog.dismiss();
    }

    public final EditImageActivity activity;
}
