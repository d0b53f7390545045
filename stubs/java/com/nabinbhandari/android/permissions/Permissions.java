// Stand-in for the permission helper entry point (Permissions): checks and requests runtime permissions.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class Permissions {
    private static final int REQUEST_CODE = 6739;

    private Permissions() {
    }

    /** rationale and options are accepted and unused. */
    public static void check(Context context, String[] permissions, String rationale, Object options, PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
        }
        // onDenied fires at once, before any answer to the request; the library calls it only
        // after the user denies.
        handler.onDenied(context, missing);
    }
}
