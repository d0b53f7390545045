package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mirozo.namemaker.R;

import d0.c_2;

import e5.k_2;

import m4.b_2;

import n.f_2;

public class MaterialCheckBox extends f_2 {
    /**
     * Rows pair by index with the colors built in getMaterialThemeColorsTintList. A ColorStateList
     * uses the first row that matches, so keep this order.
     */
    public static final int[][] STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // getContext() below returns this wrapped context, so the styled attributes are read from
        // it.
        super(o5.a_2.a(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        Context themedContext = getContext();
        TypedArray attributes = k_2.d(themedContext, attrs, b_2.q, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (attributes.hasValue(0)) {
            c_2.U(this, m4.a_2.h(themedContext, attributes, 0));
        }
        // If the attribute is absent this is false, so the material colors stay off unless the
        // style or layout turns them on.
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        int[][] states;
        // The list is built once and cached, so theme colors are read only on first use.
        if (this.materialThemeTintList == null) {
            states = STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = m4.a_2.g(this, R.attr.colorControlActivated);
            int colorSurface = m4.a_2.g(this, R.attr.colorSurface);
            int colorOnSurface = m4.a_2.g(this, R.attr.colorOnSurface);
            // The third argument is 1.0 for enabled and checked, 0.54 for enabled and unchecked,
            // and 0.38 for both disabled rows.
            colors[0] = m4.a_2.o(colorSurface, colorControlActivated, 1.0f);
            colors[1] = m4.a_2.o(colorSurface, colorOnSurface, 0.54f);
            colors[2] = m4.a_2.o(colorSurface, colorOnSurface, 0.38f);
            colors[3] = m4.a_2.o(colorSurface, colorOnSurface, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // apply the material tint only when no button tint has been set
        if (this.useMaterialThemeColors && c_2.x(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        c_2.U(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
