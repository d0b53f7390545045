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
    public void onFontClick(int position) {
        final AssetManager assets = this.activity.getAssets();
        // position must index fontFiles. Any other value throws before any typeface changes.
        final String fontFile = this.activity.fontFiles[position];
        // Both texts and both shadows get the same asset, each from its own createFromAsset call.
        this.activity.firstNameText.setTypeface(Typeface.createFromAsset(assets, fontFile));
        this.activity.firstNameShadow.setTypeface(Typeface.createFromAsset(assets, fontFile));
        this.activity.secondNameText.setTypeface(Typeface.createFromAsset(assets, fontFile));
        this.activity.secondNameShadow.setTypeface(Typeface.createFromAsset(assets, fontFile));
        // This is reached only if every typeface loads. An exception above leaves the dialog open.
        this.activity.dialog.dismiss();
    }
}
