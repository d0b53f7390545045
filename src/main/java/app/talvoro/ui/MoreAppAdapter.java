/*
 * Shows a list of MoreAppItem entries, each with a scrolling-capable name and an icon loaded by
 * Glide. Clicking a row goes to MoreAppClickListener, which finds the link in
 * StartActivity.cachedItems, not in this adapter's items. So the two lists must hold the same
 * entries in the same order. Binding requires a non-null activity, because Glide loads are tied to
 * it.
 */
package app.talvoro.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.StartActivity;

import java.util.ArrayList;

import data.MoreAppItem;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {

    public StartActivity activity;

    public ArrayList<MoreAppItem> items;



    public MoreAppListener listener;



    @Override

    public void onBindViewHolder(MoreAppViewHolder holder, final int position) {

        // setSelected(true) lets the TextView marquee run when its layout asks for marquee
        // ellipsizing.
        holder.name.setText(items.get(position).name);

        holder.name.setSelected(true);


        // Center-crop, a placeholder while loading, the launcher icon on failure, and
        // DiskCacheStrategy.ALL, which caches both the source and the transformed image.
        RequestOptions options = new RequestOptions().centerCrop().

                        placeholder(R.drawable.piclist_icon_default).

                error(R.mipmap.ic_launcher_round).

                diskCacheStrategy(DiskCacheStrategy.ALL);

        // A null activity fails the bind with this exception before any load starts.
        if (this.activity == null) {

            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");

        }

        Glide.with(this.activity).load(items.get(position).image).apply(options).into(holder.icon);

        // A new listener per bind keeps the position of this bind.
        holder.itemView.setOnClickListener(new MoreAppClickListener(this, position));
    }



    @Override

    public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MoreAppViewHolder(

                LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_adapter, parent, false));

    }



    @Override

    public int getItemCount() {
        return items.size();
    }



    public class MoreAppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView name;



        public MoreAppViewHolder(View view) {

            super(view);

            icon = (ImageView) view.findViewById(R.id.imgIcon);

            name = (TextView) view.findViewById(R.id.txtName);

        }

    }



    public interface MoreAppListener {

    }



    /**
     * The items list is kept by reference, so later changes show after a data-set notification.
     */
    public MoreAppAdapter(StartActivity activity, ArrayList<MoreAppItem> items, MoreAppListener listener) {

        this.activity = activity;

        this.items = items;

        this.listener = listener;

    }

}
