package app.talvoro.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.StartActivity;

import java.util.ArrayList;

import models.MoreAppItem;

/**
 * Lists other apps by name and icon. Tapping a row opens that app's link through
 * MoreAppClickListener.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {

    public StartActivity activity;

    public ArrayList<MoreAppItem> items;



    public MoreAppListener listener;



    @Override

    public void onBindViewHolder(MoreAppViewHolder holder, final int position) {

        holder.name.setText(items.get(position).name);

        // A TextView only runs a marquee while it is selected, so this lets a long name scroll
        // without focus.
        holder.name.setSelected(true);


        x2.e_2 options = (x2.e_2) ((x2.e_2) ((x2.e_2) new x2.e_2().p(o2.l_2.c, new o2.i_2())).

                        i(R.drawable.piclist_icon_default)).

                e(R.mipmap.ic_launcher_round).

                d(h2.k_2.a);

        // Fails early with a clear message when no activity is set, because the image request
        // below is built from this.activity.
        if (this.activity == null) {

            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");

        }

        b2.h_2 requestManager = b2.b_2.b(this.activity).h.d(this.activity);

        String str = (items.get(position)).iconUrl;

        b2.g_2 request = new b2.g_2(requestManager.c, requestManager, Drawable.class, requestManager.d);

        request.H = str;

        request.K = true;

        request.a(options).v(holder.icon);

        // A new listener is made on every bind, so the click always uses the position this row is
        // currently bound to.
        holder.itemView.setOnClickListener(new MoreAppClickListener(this, position));
    }



    @Override

    public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MoreAppViewHolder(

                LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_adapter, parent, false));

    }



    @Override

    public int getItemCount() {
        // The adapter reads the list it was given directly. Changes to that list show only after a
        // notify call.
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



    public MoreAppAdapter(StartActivity activity, ArrayList<MoreAppItem> items, MoreAppListener listener) {

        this.activity = activity;

        this.items = items;

        this.listener = listener;

    }

}
