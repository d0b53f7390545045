// Stand-in for the permission helper's callback handler (t5.a_2) used by the app.
package t5;

import android.content.Context;

import java.util.ArrayList;

public abstract class a_2 {
    /** Called when every requested permission is granted. */
    public abstract void b();

    /** Called when some permissions are missing; does nothing by default. */
    public void a(Context context, ArrayList<String> deniedPermissions) {
    }
}
