/*
 * Opens the link of the chosen item with a VIEW intent started from the adapter's activity. Any
 * failure, such as no app able to handle the URI or an index outside the list, is printed and
 * otherwise ignored.
 */
package app.talvoro.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mirozo.namemaker.activities.StartActivity;

public class MoreAppClickListener implements View.OnClickListener {

    public final MoreAppAdapter adapter;

    public final int position;


    @Override
    public void onClick(View v) {
        // Opens the selected app's link in a viewer
        try {
            // The position indexes StartActivity.cachedItems, the list the adapter shows.
            Uri uri = Uri.parse(StartActivity.cachedItems.get(this.position).link);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Starting from the activity keeps the new screen in the app's task.
            this.adapter.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position comes from the bind that created this listener.
     */
    public MoreAppClickListener(MoreAppAdapter moreAppAdapter, int i) {

        this.adapter = moreAppAdapter;

        this.position = i;

    }

}
