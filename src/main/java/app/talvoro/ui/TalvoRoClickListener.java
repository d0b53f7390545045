package app.talvoro.ui;

import android.view.View;

import com.mirozo.namemaker.activities.TalvoRoActivity;

public class TalvoRoClickListener implements View.OnClickListener {
    public final TalvoRoAdapter adapter;
    public final TalvoRoAdapter.CoupleViewHolder holder;

    public TalvoRoClickListener(TalvoRoAdapter adapter, TalvoRoAdapter.CoupleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        System.out.println("DD->Postion:::");
        // The adapter's listener must be a TalvoRoActivity; any other type throws
        // ClassCastException, and null fails at the next call.
        TalvoRoActivity activity = (TalvoRoActivity) adapter.listener;
        // SaveImageTask is an inner class, so it needs this activity instance to be created.
        activity.new SaveImageTask(holder.stickerBackground).execute();
    }
}
