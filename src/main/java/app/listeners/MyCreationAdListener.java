package app.listeners;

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
        // 8 is View.GONE, so only the label collapses.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(8);
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // Unlike the other ad listeners, this path leaves the banner as it is.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(8);
    }

    public final MyCreationActivity activity;
}
