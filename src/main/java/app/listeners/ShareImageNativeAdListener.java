package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.ShareImageActivity;
import com.mirozo.namemaker.nativetempltegoogle.TemplateView;

import java.util.Objects;

import app.drawable.DrawableHolder;

public class ShareImageNativeAdListener implements NativeAd.OnNativeAdLoadedListener
{
    public ShareImageNativeAdListener(final ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        // The label is hidden and the template shown (0 is View.VISIBLE) before the ad is bound.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(8);
        this.activity.findViewById(R.id.my_template).setVisibility(0);
        final DrawableHolder drawableHolder = new DrawableHolder();
        final ShareImageActivity activity = this.activity;
        final int default_FLAG = ShareImageActivity.DEFAULT_FLAG;
        // This throws NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        drawableHolder.background = null;
        // R.id.my_template must be a TemplateView in this layout, or the cast throws.
        final TemplateView templateView = (TemplateView)this.activity.findViewById(R.id.my_template);
        templateView.setVisibility(0);
        templateView.setStyles(drawableHolder);
        templateView.setNativeAd(nativeAd);
    }

    public final ShareImageActivity activity;
}
