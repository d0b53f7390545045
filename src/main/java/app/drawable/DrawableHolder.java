/*
 * Holds one public, mutable ColorDrawable reference.
 */
package app.drawable;

import android.graphics.drawable.ColorDrawable;

public class DrawableHolder {
    /**
     * Starts null until a caller assigns it.
     */
    public ColorDrawable background;
}
