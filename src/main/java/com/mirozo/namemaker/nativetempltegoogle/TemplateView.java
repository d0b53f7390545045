/*
 * A frame holding one TextView that shows a native ad's headline, with an optional background
 * taken from a DrawableHolder.
 */
package com.mirozo.namemaker.nativetempltegoogle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import app.drawable.DrawableHolder;

/**
 * Shows a native ad: its headline, over the background the styles give.
 */
public class TemplateView extends FrameLayout {
    public final TextView headlineView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView);
    }

    public void setStyles(DrawableHolder styles) {
        // A null background leaves whatever background the view already has.
        if (styles.background != null) {
            setBackground(styles.background);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only the headline is shown; no other part of the ad is put on screen.
        headlineView.setText(nativeAd.getHeadline());
    }
}
