/*
 * Starts the image editor when an item is tapped: onClick builds an Intent for EditImageActivity
 * from the adapter's context and fills it with the item's layout id, its position, the adapter's
 * text and the size of the holder's name text.
 */
package app.talvoro.ui;

import android.content.Intent;
import android.view.View;

import com.mirozo.namemaker.activities.EditImageActivity;

/**
 * Opens EditImageActivity with the same extras and keys as EditImageClickListener.
 */
public class EditImageLauncherClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;
    public final StickerAdapter.StickerViewHolder holder;

    public EditImageLauncherClickListener(StickerAdapter adapter, int position, StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent editImageIntent = new Intent(adapter.context, EditImageActivity.class);
        editImageIntent.putExtra("LayoutImage", adapter.layoutIds.get(position));
        editImageIntent.putExtra("Position", position);
        editImageIntent.putExtra("Name", adapter.text);
        // getTextSize gives the size the name is drawn at, in pixels as a float, not in sp.
        editImageIntent.putExtra("Size", holder.nameText.getTextSize());
        adapter.context.startActivity(editImageIntent);
    }

}
