/*
 * Starts an export when tapped: the adapter's host is cast to MainActivity, whose inner ExportTask
 * is built around this item's background frame and executed; a host of any other type throws
 * ClassCastException.
 */
package app.talvoro.ui;

import android.view.View;

import com.mirozo.namemaker.activities.MainActivity;

public class ExportClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;

    public ExportClickListener(StickerAdapter adapter, StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) adapter.host).new ExportTask(holder.stickerBgFrame).execute();
    }

}
