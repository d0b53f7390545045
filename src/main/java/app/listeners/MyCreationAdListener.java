/*
 * Hides the advertisement label on the creations screen once the banner ad either loads or fails
 * to load; the banner view itself is never touched here.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.MyCreationActivity;

public class MyCreationAdListener extends AdListener
{
    public MyCreationAdListener(final MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Only the label collapses.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // As on success, a failed load leaves the banner view's visibility as it was.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    public final MyCreationActivity activity;
}
