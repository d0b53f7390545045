/*
 * Reacts only to a failed banner load on the start screen, making the banner layout visible and
 * collapsing the ad text label; a successful load keeps the default AdListener methods, which
 * change no views.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.StartActivity;

public class StartAdListener extends AdListener
{
    public StartAdListener(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // On this path the banner layout is shown and the text label collapsed.
        this.activity.findViewById(R.id.dBannerLayout).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.dAdText).setVisibility(View.GONE);
    }

    public final StartActivity activity;
}
