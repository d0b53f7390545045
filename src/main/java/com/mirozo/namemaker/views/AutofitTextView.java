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

    /**
     * A size given here (in sp) is also the largest the text may take; it is set first, so the
     * text still shrinks when it does not fit its width.
     */
    @Override
    public void setTextSize(float size) {
        setMaxTextSize(size);
        super.setTextSize(size);
    }
}
