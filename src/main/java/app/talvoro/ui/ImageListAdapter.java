/*
 * Shows a list of image file paths, one row per path, with a Glide-loaded thumbnail, the file name
 * and the full path. Each bind gives the row three listeners built from the row's position.
 * Tapping the image opens ShareImageActivity, the share button sends the file through a chooser,
 * and the delete button asks for confirmation. The listeners read, and DeleteClickListener
 * changes, the same paths list this adapter holds.
 */
package app.talvoro.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.mirozo.namemaker.R;

import java.io.File;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    public Context context;

    /**
     * Held by reference, not copied; item count and every click read this list.
     */
    public final List<String> paths;

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout deleteButton;
        public TextView nameView;

        public ImageView imageView;

        public TextView pathView;

        public LinearLayout shareButton;

        public ImageViewHolder(View view) {

            super(view);

            this.nameView = (TextView) view.findViewById(R.id.image_name);

            this.imageView = (ImageView) view.findViewById(R.id.image);

            this.pathView = (TextView) view.findViewById(R.id.image_path);

            this.deleteButton = (LinearLayout) view.findViewById(R.id.dDelete);

            this.shareButton = (LinearLayout) view.findViewById(R.id.dShare);

        }

    }



    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        String path = this.paths.get(position);

        Glide.with(this.context).load(path).centerCrop().into(holder.imageView);

        // Each listener keeps the position from bind time and looks up paths.get(position) only on
        // click, so the list must not change without a rebind.
        holder.imageView.setOnClickListener(new ShareImageClickListener(this, position));

        // getName keeps only the last path segment, e.g. "/sdcard/Pictures/a.png" shows as
        // "a.png".
        holder.nameView.setText(new File(this.paths.get(position)).getName());

        holder.pathView.setText(this.paths.get(position));

        holder.shareButton.setOnClickListener(new ShareFileClickListener(this, position));

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

    }



    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false));
    }



    @Override
    public int getItemCount() {

        return this.paths.size();

    }



    public ImageListAdapter(List<String> paths, Context context) {

        this.paths = paths;

        this.context = context;

    }

}
