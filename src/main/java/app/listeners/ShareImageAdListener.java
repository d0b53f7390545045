package app.listeners;

import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.ShareImageActivity;

public class ShareImageAdListener extends g3.c_2
{
    public ShareImageAdListener(final ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(final g3.l_2 error) {
        // This hides the whole layout container and the label with View.GONE (8). No other
        // callback is overridden here.
        this.activity.findViewById(R.id.layout).setVisibility(8);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(8);
    }

    public final ShareImageActivity activity;
}
