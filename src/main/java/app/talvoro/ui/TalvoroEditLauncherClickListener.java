/*
 * On a tap, starts TalvoroEditImageActivity from the adapter's context with one row's data: the
 * layout id at that row's position, the position itself, the adapter's two names, and the current
 * text sizes of the row's two name views.
 */
package app.talvoro.ui;

import android.content.Intent;
import android.view.View;

import com.mirozo.namemaker.activities.TalvoroEditImageActivity;

public class TalvoroEditLauncherClickListener implements android.view.View.OnClickListener {
    public final TalvoRoAdapter adapter;
    public final int position;
    public final TalvoRoAdapter.CoupleViewHolder holder;

    public TalvoroEditLauncherClickListener(TalvoRoAdapter adapter, int position, TalvoRoAdapter.CoupleViewHolder holder) {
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
        // TextView.getTextSize gives the size in pixels, so both size extras hold px values, not
        // the sp unit that setTextSize(float) takes.
        intent.putExtra("FirstTextSize", holder.firstNameText.getTextSize());
        intent.putExtra("SecondTextSize", holder.secondNameText.getTextSize());
        adapter.context.startActivity(intent);
    }
}
