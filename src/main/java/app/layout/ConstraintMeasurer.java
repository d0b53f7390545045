package app.layout;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;

/**
 * Measures ConstraintLayout child widgets through a measure target and resizes the root container.
 */
public class ConstraintMeasurer
{
    /**
     * Measures one widget as ConstraintLayout's own measurer does, writing the result into the
     * request.
     */
    public interface LayoutMeasureTarget
    {
        void measure(ConstraintWidget widget, MeasureRequest request);
    }
    /**
     * A single instance is reused for every measure call. Results must be read before the next
     * call overwrites them.
     */
    public static class MeasureRequest
    {
        public int baseline;
        public int height;
        public ConstraintWidget.DimensionBehaviour heightBehavior;
        public boolean hasBaseline;
        public int layoutPass;
        public int measuredHeight;
        public int measuredWidth;
        public boolean needsSolverPass;
        public int width;
        public ConstraintWidget.DimensionBehaviour widthBehavior;
    }
    public ConstraintWidgetContainer layout;
    public MeasureRequest request;
    public final ArrayList<ConstraintWidget> widgets;

    public ConstraintMeasurer(final ConstraintWidgetContainer layout) {
        this.widgets = new ArrayList<ConstraintWidget>();
        this.request = new MeasureRequest();
        this.layout = layout;
    }

    // Collects the children whose width or height follows their constraints
    public void collectMatchConstraints(final ConstraintWidgetContainer container) {
        // The list is cleared first, so repeated calls do not pile up widgets from earlier passes.
        this.widgets.clear();
        for (int size = container.mChildren.size(), i = 0; i < size; ++i) {
            final ConstraintWidget widget = container.mChildren.get(i);
            // A widget is collected when either its width or its height follows its constraints.
            if (widget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    || widget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                this.widgets.add(widget);
            }
        }
        container.updateHierarchy();
    }

    // Measures one widget through the target and applies the measured size and baseline
    public final boolean measure(final LayoutMeasureTarget layoutMeasureTarget, final ConstraintWidget widget, final int layoutPass) {
        final ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
        this.request.widthBehavior = widget.getHorizontalDimensionBehaviour();
        this.request.heightBehavior = widget.getVerticalDimensionBehaviour();
        this.request.width = widget.getWidth();
        this.request.height = widget.getHeight();
        final MeasureRequest request = this.request;
        // Reset before each call, so a true value left by an earlier widget is not returned again.
        request.needsSolverPass = false;
        request.layoutPass = layoutPass;
        final boolean widthMatches = request.widthBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean heightMatches = request.heightBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // Both checks use the same mDimensionRatio. Either side counts only when it matches
        // constraints and the ratio is above zero.
        final boolean widthHasRatio = widthMatches && widget.mDimensionRatio > 0.0f;
        final boolean heightHasRatio = heightMatches && widget.mDimensionRatio > 0.0f;
        // In that case and when the horizontal mResolvedMatchConstraintDefault is
        // MATCH_CONSTRAINT_RATIO_RESOLVED, the target sees the width as FIXED instead of
        // MATCH_CONSTRAINT. Height follows the same rule with the vertical entry.
        if (widthHasRatio && widget.mResolvedMatchConstraintDefault[ConstraintWidget.HORIZONTAL] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            this.request.widthBehavior = fixed;
        }
        if (heightHasRatio && widget.mResolvedMatchConstraintDefault[ConstraintWidget.VERTICAL] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            this.request.heightBehavior = fixed;
        }
        layoutMeasureTarget.measure(widget, this.request);
        // The measured size and baseline are written back to the widget before the pass number is
        // cleared.
        widget.setWidth(this.request.measuredWidth);
        widget.setHeight(this.request.measuredHeight);
        widget.setHasBaseline(this.request.hasBaseline);
        widget.setBaselineDistance(this.request.baseline);
        this.request.layoutPass = 0;
        return this.request.needsSolverPass;
    }

    // Applies the new size (never below the minimum) with minimums cleared, then lays out again
    public final void resizeLayout(final ConstraintWidgetContainer container, final int layoutMode, final int width, final int height) {
        // These are read before the setMinWidth(0) and setMinHeight(0) calls and passed back
        // afterwards, so the minimums end with the values the container had on entry.
        final int savedMinWidth = container.getMinWidth();
        final int savedMinHeight = container.getMinHeight();
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(width);
        final int minWidth = container.getMinWidth();
        // The minimums are 0 here, so these checks keep the size as asked; the minimums restored
        // below still apply when layout() runs, so a width of 80 against a minimum of 100 ends at
        // 100. Height is handled the same way.
        if (width < minWidth) {
            container.setWidth(minWidth);
        }
        container.setHeight(height);
        final int minHeight = container.getMinHeight();
        if (height < minHeight) {
            container.setHeight(minHeight);
        }
        container.setMinWidth(savedMinWidth);
        container.setMinHeight(savedMinHeight);
        // The mode is stored before layout() runs, so this layout pass uses the requested mode.
        this.layout.setOptimizationLevel(layoutMode);
        this.layout.layout();
    }
}
