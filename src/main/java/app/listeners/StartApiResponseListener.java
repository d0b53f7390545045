/*
 * Parses the start screen's promo-app response and fills a static list shared with the start
 * activity, then attaches the activity's adapter to its ads list when that list holds anything.
 * Each entry in the "apicall" array becomes an item holding a name, an image and a link.
 */
package app.listeners;

import com.android.volley.Response;
import com.mirozo.namemaker.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.MoreAppItem;

public class StartApiResponseListener implements Response.Listener<String>
{
    public StartApiResponseListener(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String s) {
        try {
            // A missing or malformed key throws JSONException, which ends the loop; items added
            // before it stay in the list.
            final JSONArray apiCalls = new JSONObject(s).getJSONArray("apicall");
            for (int i = 0; i < apiCalls.length(); i++) {
                final JSONObject entry = apiCalls.getJSONObject(i);
                final MoreAppItem item = new MoreAppItem();
                final String name = entry.getString("apiname");
                final String image = entry.getString("apiimg");
                final String link = entry.getString("apilink");
                item.name = name;
                item.image = image;
                item.link = link;
                // skip entries that point to this app itself
                if (!link.contains(this.activity.getPackageName())) {
                    // Nothing here clears the static list, so each response adds to whatever
                    // earlier ones left behind.
                    StartActivity.cachedItems.add(item);
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        // This check also runs after a parse failure, so items added before the error, or left
        // from earlier responses, are still shown.
        if (StartActivity.cachedItems.size() > 0) {
            // notify the adapter's observers that its data changed
            this.activity.adapter.notifyDataSetChanged();
            final StartActivity activity = this.activity;
            activity.adsRecycler.setAdapter(activity.adapter);
        }
    }

    public final StartActivity activity;
}
