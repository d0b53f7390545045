/*
 * When a native ad arrives for the share screen, swaps the advertisement label for the native
 * template view and binds the ad to it, using a style holder whose only field set is a null
 * background.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.ShareImageActivity;
import com.mirozo.namemaker.nativetempltegoogle.TemplateView;

import app.drawable.DrawableHolder;

public class ShareImageNativeAdListener implements NativeAd.OnNativeAdLoadedListener
{
    public ShareImageNativeAdListener(final ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        // The label is hidden and the template shown before the ad is bound.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        this.activity.findViewById(R.id.my_template).setVisibility(View.VISIBLE);
        final DrawableHolder drawableHolder = new DrawableHolder();
        // The background is the only style field set on the holder, and it is set to null.
        drawableHolder.background = null;
        final TemplateView templateView = (TemplateView)this.activity.findViewById(R.id.my_template);
        // The template was already made visible through the first lookup; this call on the cast
        // view repeats it.
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(drawableHolder);
        templateView.setNativeAd(nativeAd);
    }

    public final ShareImageActivity activity;
}
