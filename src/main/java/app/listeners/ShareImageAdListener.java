package app.listeners;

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
        // This hides the whole layout container and the label with View.GONE (8). No other
        // callback is overridden here.
        this.activity.findViewById(R.id.layout).setVisibility(8);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(8);
    }

    public final ShareImageActivity activity;
}
