package app.listeners;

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
        // On this path the banner layout is shown (0 is View.VISIBLE) and the text label
        // collapsed.
        this.activity.findViewById(R.id.dBannerLayout).setVisibility(0);
        this.activity.findViewById(R.id.dAdText).setVisibility(8);
    }

    public final StartActivity activity;
}
