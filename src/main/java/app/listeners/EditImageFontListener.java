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
    public void onFontClick(int position) {
        final AssetManager assets = this.activity.getAssets();
        // position must index fontFiles, or this throws before either view changes.
        final String fontFile = this.activity.fontFiles[position];
        // The name and its shadow use the same asset, so both show the same font.
        this.activity.nameText.setTypeface(Typeface.createFromAsset(assets, fontFile));
        this.activity.shadowText.setTypeface(Typeface.createFromAsset(assets, fontFile));
        // This is skipped if either typeface fails to load, which leaves the sheet open.
        this.activity.sheetDialog.dismiss();
    }

    public final EditImageActivity activity;
}
