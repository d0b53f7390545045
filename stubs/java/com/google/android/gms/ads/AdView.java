// Stand-in for the Google Mobile Ads SDK AdView: shows a plain placeholder instead of a real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private TextView placeholder;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored, whereas the SDK sends it with a network ad fetch. The placeholder
     * appears one main-looper turn later, and a load still queued when destroy() runs does
     * nothing.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                AdListener listener = adListener;
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(new LoadAdError(1, "Missing ad unit id"));
                    }
                    return;
                }
                showPlaceholder();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void showPlaceholder() {
        if (placeholder != null) {
            removeView(placeholder);
        }
        int heightDp = adSize != null ? adSize.getHeight() : 50;
        int heightPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                getResources().getDisplayMetrics()));
        TextView text = new TextView(getContext());
        text.setText("Test ad (stand-in)");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.LTGRAY);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        placeholder = text;
    }

    public void destroy() {
        destroyed = true;
        if (placeholder != null) {
            removeView(placeholder);
            placeholder = null;
        }
        adListener = null;
    }

    // No real ad runs, so there is nothing to pause or resume
    public void pause() {
    }

    public void resume() {
    }
}
