/*
 * Passes a sticker click to the adapter's StickerSelectListener with the position this listener
 * was built for.
 */
package app.talvoro.ui;

import android.view.View;

public class StickerClickListener implements View.OnClickListener {

    public final StickerPickerAdapter adapter;

    public final int position;


    public StickerClickListener(StickerPickerAdapter adapter, int i) {

        this.adapter = adapter;

        this.position = i;

    }



    @Override
    public void onClick(View v) {

        // The listener is read at click time, so one set after binding still receives clicks; a
        // null listener makes the click do nothing.
        StickerPickerAdapter.StickerSelectListener listener = this.adapter.listener;

        if (listener != null) {

            listener.onStickerSelected(this.position);

        }

    }

}
