// Stand-in for the permission helper entry point (t5.b_2): checks and requests runtime permissions.
package t5;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class b_2 {
    private static final int REQUEST_CODE = 6739;

    private b_2() {
    }

    /** rationale and options are accepted and unused. */
    public static void a(Context context, String[] permissions, String rationale, Object options, a_2 handler) {
        ArrayList<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            handler.b();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
        }
        handler.a(context, missing);
    }
}
