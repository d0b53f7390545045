/*
 * Binds a native ad to the start screen's template view once it loads, hiding the ad text label
 * and making the template visible.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.StartActivity;
import com.mirozo.namemaker.nativetempltegoogle.TemplateView;

import app.drawable.DrawableHolder;

public class StartNativeAdListener implements NativeAd.OnNativeAdLoadedListener
{
    public final StartActivity activity;

    public StartNativeAdListener(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        final DrawableHolder drawableHolder = new DrawableHolder();
        // The background is the only field set on the style holder, and it is set to null.
        drawableHolder.background = null;
        // The cast assumes the view with this id is a TemplateView; any other view type would
        // throw ClassCastException.
        final TemplateView templateView = (TemplateView)this.activity.findViewById(R.id.my_template);
        this.activity.findViewById(R.id.dAdText).setVisibility(View.GONE);
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(drawableHolder);
        templateView.setNativeAd(nativeAd);
    }
}
