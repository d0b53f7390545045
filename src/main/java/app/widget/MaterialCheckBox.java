/*
 * A checkbox that can tint its button from theme colors instead of a fixed tint. The constructor
 * wraps the context in the material theme overlay, applies any buttonTint attribute and reads
 * useMaterialThemeColors. On attach, the theme tint is applied only if that flag is on and no tint
 * has been set. The tint list is built once from the surface and control colors and then cached.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.mirozo.namemaker.R;

public class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Four states in a fixed order: enabled checked, enabled unchecked, disabled checked, disabled
     * unchecked. A negative attribute means that state is absent, and the color array must follow
     * this order.
     */
    public static final int[][] STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Cached theme tint; it stays null until first needed and is not rebuilt if the theme changes.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray is recycled only after all reads so it returns to the pool.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        int[][] states;
        if (this.materialThemeTintList == null) {
            states = STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // Each color is blended over the surface color: enabled checked uses the
            // control-activated color at full opacity, enabled unchecked uses on-surface at 0.54,
            // and both disabled states use on-surface at 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // apply the material tint only when no button tint has been set
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also drops any buttonTint applied from XML.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
