package app.talvoro.ui;

import android.view.View;

import com.mirozo.namemaker.activities.MainActivity;

/**
 * Starts an export of the tapped item's sticker background frame.
 */
public class ExportClickListener implements View.OnClickListener {

    public final CouplePreviewAdapter adapter;
    public final CouplePreviewAdapter.PreviewHolder holder;

    public ExportClickListener(CouplePreviewAdapter adapter, CouplePreviewAdapter.PreviewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) adapter.host).new ExportTask(holder.stickerBgFrame).execute();
    }

}
