package app.chipstyle;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

/**
 * Implementation of {@link ViewOutlineProvider} that uses the outline provided by the {@link
 * ChipDrawable} of an instance of {@link Chip}.
 */
public class ChipOutlineProvider extends ViewOutlineProvider {

    /**
     * The chip whose shape supplies the outline; the view passed to getOutline is not consulted.
     */
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    /**
     * ViewOutlineProvider and view outlines exist only from API 21, so this method runs only on
     * those versions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getOutline(View view, Outline outline) {
        ChipDrawable chipShape = (ChipDrawable) chip.getChipDrawable();
        if (chipShape != null) {
            chipShape.getOutline(outline);
        } else {
            // If for whatever reason we can't provide an outline, make it invisible.
            outline.setAlpha(0.0f);
        }
    }
}
