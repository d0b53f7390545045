package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import w.d_2;
import w.e_2;

/**
 * Measures ConstraintLayout child widgets through a measure target and resizes the root container.
 */
public class ConstraintMeasurer
{
    public interface LayoutMeasureTarget
    {
    }
    /**
     * A single instance is reused for every measure call. Results must be read before the next
     * call overwrites them.
     */
    public static class MeasureRequest
    {
        public int baseline;
        public int height;
        public d_2.a_2 heightBehavior;
        public boolean hasBaseline;
        public int layoutPass;
        public int measuredHeight;
        public int measuredWidth;
        public boolean needsSolverPass;
        public int width;
        public d_2.a_2 widthBehavior;
    }
    public e_2 layout;
    public MeasureRequest request;
    public final ArrayList<d_2> widgets;

    public ConstraintMeasurer(final e_2 layout) {
        this.widgets = new ArrayList<d_2>();
        this.request = new MeasureRequest();
        this.layout = layout;
    }

    // Collects the children whose width or height follows their constraints
    public void collectMatchConstraints(final e_2 container) {
        // The list is cleared first, so repeated calls do not pile up widgets from earlier passes.
        this.widgets.clear();
        for (int size = container.q0.size(), i = 0; i < size; ++i) {
            final d_2 widget = container.q0.get(i);
            final d_2.a_2 widthBehavior = widget.m();
            final d_2.a_2 matchConstraint = d_2.a_2.MATCH_CONSTRAINT;
            // A widget is collected when either its width or its height follows its constraints.
            if (widthBehavior == matchConstraint || widget.q() == matchConstraint) {
                this.widgets.add(widget);
            }
        }
        container.Y();
    }

    // Measures one widget through the target and applies the measured size and baseline
    public final boolean measure(final LayoutMeasureTarget layoutMeasureTarget, final d_2 widget, final int layoutPass) {
        final d_2.a_2 fixed = d_2.a_2.FIXED;
        this.request.widthBehavior = widget.m();
        this.request.heightBehavior = widget.q();
        this.request.width = widget.r();
        this.request.height = widget.l();
        final MeasureRequest request = this.request;
        // Reset before each call, so a true value left by an earlier widget is not returned again.
        request.needsSolverPass = false;
        request.layoutPass = layoutPass;
        final boolean widthMatches = request.widthBehavior == d_2.a_2.MATCH_CONSTRAINT;
        final boolean heightMatches = request.heightBehavior == d_2.a_2.MATCH_CONSTRAINT;
        // Both checks use the same X. Either side counts only when it matches constraints and X is
        // above zero.
        final boolean widthHasRatio = widthMatches && widget.X > 0.0f;
        final boolean heightHasRatio = heightMatches && widget.X > 0.0f;
        // In that case and when s[0] is 4, the target sees the width as FIXED instead of
        // MATCH_CONSTRAINT. Height follows the same rule with s[1].
        if (widthHasRatio && widget.s[0] == 4) {
            this.request.widthBehavior = fixed;
        }
        if (heightHasRatio && widget.s[1] == 4) {
            this.request.heightBehavior = fixed;
        }
        ((ConstraintLayout.b_2)layoutMeasureTarget).b(widget, this.request);
        // The measured size and baseline are written back to the widget before the pass number is
        // cleared.
        widget.N(this.request.measuredWidth);
        widget.I(this.request.measuredHeight);
        widget.D = this.request.hasBaseline;
        widget.F(this.request.baseline);
        this.request.layoutPass = 0;
        return this.request.needsSolverPass;
    }

    // Applies the new size (never below the minimum) with minimums cleared, then lays out again
    public final void resizeLayout(final e_2 container, final int layoutMode, final int width, final int height) {
        // These are read before the L(0) and K(0) calls and passed back afterwards, so L and K end
        // with the values the container had on entry.
        final int savedMinWidth = container.c0;
        final int savedMinHeight = container.d0;
        container.L(0);
        container.K(0);
        container.V = width;
        final int minWidth = container.c0;
        // The width never ends below the c0 read at this point. For example, a width of 80 against
        // 100 gives 100. Height is handled the same way with d0.
        if (width < minWidth) {
            container.V = minWidth;
        }
        container.W = height;
        final int minHeight = container.d0;
        if (height < minHeight) {
            container.W = minHeight;
        }
        container.L(savedMinWidth);
        container.K(savedMinHeight);
        // The mode is stored before Q() runs, so this layout pass uses the requested mode.
        this.layout.t0 = layoutMode;
        this.layout.Q();
    }
}
