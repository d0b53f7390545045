/*
 * Opens the image editor for one sticker on tap, sending the sticker's layout entry, its position,
 * the adapter's text and the current text size as intent extras.
 */
package app.talvoro.ui;

import android.content.Intent;
import android.view.View;

import com.mirozo.namemaker.activities.EditImageActivity;

public class EditImageClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    /**
     * Fixed when the listener is built, so a holder rebound to another item needs a new listener.
     */
    public final int position;
    public final StickerAdapter.StickerViewHolder holder;

    public EditImageClickListener(StickerAdapter adapter, int position, StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, EditImageActivity.class);
        intent.putExtra("LayoutImage", adapter.layoutIds.get(position));
        intent.putExtra("Position", position);
        intent.putExtra("Name", adapter.text);
        intent.putExtra("Size", holder.nameText.getTextSize());
        adapter.context.startActivity(intent);
    }

}
