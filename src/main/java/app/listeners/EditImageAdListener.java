/*
 * Adjusts the edit screen's ad area to the banner load result: a loaded ad removes only the
 * placeholder label, while a failed load removes both the label and the banner view.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.EditImageActivity;

public class EditImageAdListener extends AdListener
{
    public final EditImageActivity activity;

    public EditImageAdListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Only the label collapses and the banner stays.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // Both views become GONE rather than INVISIBLE, so a failed banner leaves no empty layout
        // space.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dAdBanner).setVisibility(View.GONE);
    }
}
