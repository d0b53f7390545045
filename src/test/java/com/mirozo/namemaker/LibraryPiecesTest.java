/*
 * Robolectric tests for three app pieces: MaterialCheckBox's theme tint, ChipOutlineProvider's
 * outline, and ConstraintMeasurer's collecting, measuring and resizing of constraint widgets. Each
 * test builds its own activity or ConstraintWidgetContainer, so no state carries from one test to
 * the next. The helpers at the bottom supply 10x10 widgets with chosen dimension behaviours,
 * outlines that start at alpha 1 as a View's would, and a drained main looper.
 */
package com.mirozo.namemaker;

import static androidx.constraintlayout.solver.widgets.ConstraintWidget.DimensionBehaviour.FIXED;
import static androidx.constraintlayout.solver.widgets.ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chipstyle.ChipOutlineProvider;
import app.layout.ConstraintMeasurer;
import app.widget.MaterialCheckBox;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void checkBoxTakesMaterialTintUnlessItHasOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialCheckBox box = new MaterialCheckBox(activity, null);
        // Before the box is attached and the looper has run, no tint is set; the assertions below
        // show the theme tint appears only after both steps.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
        activity.setContentView(box);
        idle();

        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        int surface = MaterialColors.getColor(box, R.attr.colorSurface);
        int onSurface = MaterialColors.getColor(box, R.attr.colorOnSurface);
        int activated = MaterialColors.getColor(box, R.attr.colorControlActivated);
        int enabled = android.R.attr.state_enabled;
        // Checked and enabled: the activated colour layered over surface at full alpha 1f, so the
        // surface is fully covered.
        assertEquals(MaterialColors.layer(surface, activated, 1f),
                tint.getColorForState(new int[] {enabled, android.R.attr.state_checked}, 0));
        // Enabled but unchecked: onSurface layered over surface at 0.54 alpha, so it reads as a
        // blend of the two.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.54f), tint.getColorForState(new int[] {enabled}, 0));
        // Turning theme colours off clears the tint back to null rather than leaving the computed
        // list in place.
        box.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(box));

        // A box built with its own buttonTint attribute keeps that colour after attachment; the
        // theme tint must not overwrite an explicit one.
        MaterialCheckBox tinted = new MaterialCheckBox(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#ff00ff00").build());
        activity.setContentView(tinted);
        idle();
        assertEquals(0xff00ff00, CompoundButtonCompat.getButtonTintList(tinted).getDefaultColor());
    }

    @Test
    public void chipOutlineComesFromChipDrawableElseInvisible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Chip chip = new Chip(activity);
        chip.setChipCornerRadius(7f);
        // A size of 0 with UNSPECIFIED lets the chip choose its natural size on both axes.
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        chip.measure(any, any);
        chip.layout(0, 0, chip.getMeasuredWidth(), chip.getMeasuredHeight());
        // Drawing gives the chip drawable its bounds, as on screen.
        chip.draw(new Canvas(Bitmap.createBitmap(chip.getWidth(), chip.getHeight(), Bitmap.Config.ARGB_8888)));
        // Starting at alpha 1 means the alpha checks below show whether the provider changed it.
        Outline outline = viewOutline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertFalse(rect.isEmpty());
        // The outline rect must equal the drawable's bounds exactly, and the radius must be the 7f
        // set on the chip above.
        assertEquals(chip.getChipDrawable().getBounds(), rect);
        assertEquals(7f, outline.getRadius(), 0.01f);
        assertEquals(1f, outline.getAlpha(), 0f);

        // Overriding getChipDrawable to return null drives the provider's fallback path for a chip
        // with no drawable.
        Chip bare = new Chip(activity) {
            @Override
            public Drawable getChipDrawable() {
                return null;
            }
        };
        Outline hidden = viewOutline();
        new ChipOutlineProvider(bare).getOutline(bare, hidden);
        // With no drawable the provider sets alpha to 0, hiding the outline instead of keeping the
        // starting alpha of 1.
        assertEquals(0f, hidden.getAlpha(), 0f);
    }

    @Test
    public void measurerCollectsMatchConstraintChildren() {
        ConstraintWidgetContainer container = new ConstraintWidgetContainer(0, 0, 300, 200);
        ConstraintWidget wide = widget(MATCH_CONSTRAINT, FIXED);
        ConstraintWidget fixed = widget(FIXED, FIXED);
        ConstraintWidget tall = widget(FIXED, MATCH_CONSTRAINT);
        // Only wide and tall have a MATCH_CONSTRAINT dimension; fixed has none on either axis.
        container.add(wide, fixed, tall);
        ConstraintMeasurer measurer = new ConstraintMeasurer(container);
        measurer.collectMatchConstraints(container);
        // The second call must not add entries again: the list still holds exactly two widgets, in
        // the order they were added.
        measurer.collectMatchConstraints(container);
        assertEquals(Arrays.asList(wide, tall), measurer.widgets);
    }

    @Test
    public void measurerMeasuresThroughTargetAndWritesBack() {
        ConstraintMeasurer measurer = new ConstraintMeasurer(new ConstraintWidgetContainer(0, 0, 300, 200));
        ConstraintWidget widget = widget(MATCH_CONSTRAINT, MATCH_CONSTRAINT);
        widget.setDimensionRatio(2f, ConstraintWidget.HORIZONTAL);
        // The horizontal resolved default is forced to 4; with the ratio above, the expected list
        // below shows the target is then asked for width FIXED while height stays
        // MATCH_CONSTRAINT.
        widget.mResolvedMatchConstraintDefault[0] = 4;
        List<Object> seen = new ArrayList<>();
        // The target records what it was handed and fills in result fields; the measurer must copy
        // those results back onto the widget.
        ConstraintMeasurer.LayoutMeasureTarget target = (w, r) -> {
            seen.addAll(Arrays.asList(w, r.widthBehavior, r.heightBehavior, r.layoutPass));
            r.measuredWidth = 50;
            r.measuredHeight = 30;
            r.baseline = 12;
            r.hasBaseline = true;
            r.needsSolverPass = true;
        };
        // True here, where the target sets needsSolverPass, and false at the end, where the target
        // leaves the request untouched.
        assertTrue(measurer.measure(target, widget, 2));
        assertEquals(Arrays.asList(widget, FIXED, MATCH_CONSTRAINT, 2), seen);
        assertEquals(50, widget.getWidth());
        assertEquals(30, widget.getHeight());
        assertTrue(widget.hasBaseline());
        assertEquals(12, widget.getBaselineDistance());
        // The request object is kept on the measurer and reused, so its layoutPass must be back at
        // 0 and not still 2 after the call.
        assertEquals(0, measurer.request.layoutPass);

        assertFalse(measurer.measure((w, r) -> { }, widget(FIXED, FIXED), 1));
    }

    @Test
    public void resizeKeepsContainerMinimum() {
        ConstraintWidgetContainer container = new ConstraintWidgetContainer(0, 0, 300, 200);
        container.setMinWidth(100);
        container.setMinHeight(60);
        ConstraintMeasurer measurer = new ConstraintMeasurer(container);
        // Asked for 80x150: width 80 is below the minimum 100, so it becomes 100, while height 150
        // is above the minimum 60 and stays; 3 becomes the optimization level and both minimums
        // are left unchanged.
        measurer.resizeLayout(container, 3, 80, 150);
        assertEquals(100, container.getWidth());
        assertEquals(150, container.getHeight());
        assertEquals(100, container.getMinWidth());
        assertEquals(60, container.getMinHeight());
        assertEquals(3, container.getOptimizationLevel());
    }

    private static ConstraintWidget widget(ConstraintWidget.DimensionBehaviour h, ConstraintWidget.DimensionBehaviour v) {
        ConstraintWidget widget = new ConstraintWidget(0, 0, 10, 10);
        widget.setHorizontalDimensionBehaviour(h);
        widget.setVerticalDimensionBehaviour(v);
        return widget;
    }

    /** A fresh outline as View hands it to its provider. */
    private static Outline viewOutline() {
        Outline outline = new Outline();
        outline.setAlpha(1f);
        return outline;
    }

    /**
     * Runs every task waiting on the paused main looper, so posted work such as attachment
     * callbacks has finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
