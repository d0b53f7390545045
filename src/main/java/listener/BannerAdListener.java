package listener;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mirozo.namemaker.R;

/**
 * Banner listener of the preview fragments: a loaded banner hides its label, a failed one hides
 * the label and the banner block.
 */
public class BannerAdListener extends AdListener {
    public final Fragment fragment;

    public BannerAdListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        this.fragment.getView().findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        this.fragment.getView().findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        this.fragment.getView().findViewById(R.id.dAdBanner).setVisibility(View.GONE);
    }
}
