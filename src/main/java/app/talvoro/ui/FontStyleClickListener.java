/*
 * Forwards a tap on one font row to the adapter's listener with the row's position; the listener
 * is read at click time and skipped while null.
 */
package app.talvoro.ui;

import android.view.View;

public class FontStyleClickListener implements View.OnClickListener {

    public final FontStyleAdapter adapter;
    public final int position;

    public FontStyleClickListener(FontStyleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFontClick(position);
        }
    }
}
