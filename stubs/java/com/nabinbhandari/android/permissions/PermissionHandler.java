// Stand-in for the permission helper's callback handler (PermissionHandler) used by the app.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    /** Called when every requested permission is granted. */
    public abstract void onGranted();

    /** Called when some permissions are missing; does nothing by default. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
