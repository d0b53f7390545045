/*
 * Applies a chosen font file to both name texts and both of their shadow texts on the two-name
 * edit screen, then dismisses the font dialog.
 */
package app.listeners;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.mirozo.namemaker.activities.TalvoroEditImageActivity;

import app.talvoro.ui.FontStyleAdapter;

public class TalvoroFontListener implements FontStyleAdapter.OnFontClickListener
{
    public final TalvoroEditImageActivity activity;

    public TalvoroFontListener(final TalvoroEditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontClick(int i) {
        final AssetManager assets = this.activity.getAssets();
        final TalvoroEditImageActivity activity = this.activity;
        // The position indexes the activity's font file array, so the adapter must list fonts in
        // that same order.
        final String s = activity.fontFiles[i];
        activity.firstNameText.setTypeface(Typeface.createFromAsset(assets, s));
        // A separate Typeface is created from the asset for each of the four views.
        this.activity.firstNameShadow.setTypeface(Typeface.createFromAsset(assets, s));
        this.activity.secondNameText.setTypeface(Typeface.createFromAsset(assets, s));
        this.activity.secondNameShadow.setTypeface(Typeface.createFromAsset(assets, s));
        this.activity.dialog.dismiss();
    }
}
