/*
 * Handles a failed request on the start screen by printing the error to standard output; the
 * activity passed to the constructor is not kept.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mirozo.namemaker.activities.StartActivity;

public class StartErrorListener implements Response.ErrorListener
{
    public StartErrorListener(final StartActivity activity) {
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        System.out.println("DD->Fail" + volleyError);
    }
}
