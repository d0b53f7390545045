/*
 * Opens the two-name editor for one item on tap, sending its layout entry, its position, both
 * names from the adapter and the two current text sizes as intent extras.
 */
package app.talvoro.ui;

import android.content.Intent;
import android.view.View;

import com.mirozo.namemaker.activities.TalvoroEditImageActivity;

public class TalvoroEditClickListener implements android.view.View.OnClickListener {
    public final TalvoRoAdapter adapter;
    /**
     * Captured at construction, so a holder rebound to another item needs a new listener.
     */
    public final int position;
    public final TalvoRoAdapter.CoupleViewHolder holder;

    public TalvoroEditClickListener(TalvoRoAdapter adapter, int position, TalvoRoAdapter.CoupleViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TalvoroEditImageActivity.class);
        intent.putExtra("LayoutImage", adapter.layoutIds.get(position));
        intent.putExtra("Position", position);
        intent.putExtra("dFirstNameType", adapter.firstName);
        intent.putExtra("dSecondNameType", adapter.secondName);
        // Both sizes come from getTextSize, so they are pixel values read from this holder's views
        // at tap time.
        intent.putExtra("FirstTextSize", holder.firstNameText.getTextSize());
        intent.putExtra("SecondTextSize", holder.secondNameText.getTextSize());
        adapter.context.startActivity(intent);
    }
}
