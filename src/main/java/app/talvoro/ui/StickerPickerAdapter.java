/*
 * Shows a list of drawable resource IDs as sticker icons loaded through Glide. Binding gives each
 * row's layout a StickerClickListener, which reports the row position to the adapter's listener.
 * The constructor does not set that listener; callers assign the public field, and until then
 * clicks are ignored. The stickers list is held by reference, so it is what the item count and
 * each bind read.
 */
package app.talvoro.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;

import com.mirozo.namemaker.R;

import java.util.ArrayList;

public class StickerPickerAdapter extends RecyclerView.Adapter<StickerPickerAdapter.StickerViewHolder> {

    /**
     * May stay null; StickerClickListener checks it before each call.
     */
    public StickerSelectListener listener;

    /**
     * Positions reported to the listener index this list.
     */
    public ArrayList<Integer> stickers;

    public Context context;



    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {

        Integer sticker = this.stickers.get(position);

        // Resource signature built from the app version and the current night mode
        Glide.with(this.context).load(sticker).apply(new RequestOptions().signature(AndroidResourceSignature.obtain(this.context))).into(holder.icon);

        // The click target is the row layout, not the icon itself.
        holder.layout.setOnClickListener(new StickerClickListener(this, position));

    }



    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false));

    }



    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount often, so this prints on each of those calls.
        System.out.println("DD->Lenght" + stickers.size());

        return this.stickers.size();

    }



    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public LinearLayout layout;


        public StickerViewHolder(View view) {

            super(view);

            this.icon = (ImageView) view.findViewById(R.id.dStickerIcon);

            // The click listener is set on this layout, so it must exist in sticker_item.
            this.layout = (LinearLayout) view.findViewById(R.id.dFontMainLayout);

        }

    }



    public interface StickerSelectListener {

        void onStickerSelected(int i);

    }



    /**
     * The listener is not a parameter and must be set through the field for clicks to have any
     * effect.
     */
    public StickerPickerAdapter(Context context, ArrayList<Integer> stickers) {

        this.stickers = stickers;

        this.context = context;

    }

}
