package app.listeners;

import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.MyCreationActivity;

public class MyCreationAdListener extends g3.c_2
{
    public MyCreationAdListener(final MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        // 8 is View.GONE, so only the label collapses.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(8);
    }

    @Override
    public void c(final g3.l_2 error) {
        // Unlike the other ad listeners, this path leaves the banner as it is.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(8);
    }

    public final MyCreationActivity activity;
}
