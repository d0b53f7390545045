package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.ShareImageActivity;

public class ShareImageAdListener extends AdListener
{
    public ShareImageAdListener(final ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // This hides the whole layout container and the label. No other callback is overridden
        // here.
        this.activity.findViewById(R.id.layout).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    public final ShareImageActivity activity;
}
