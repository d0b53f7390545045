package com.mirozo.namemaker.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextView whose text shrinks to fit its width: me.grantland's AutofitTextView.
 */
public class AutofitTextView extends me.grantland.widget.AutofitTextView {

    public AutofitTextView(Context context) {
        super(context);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
