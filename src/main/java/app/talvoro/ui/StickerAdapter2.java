package app.talvoro.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.R;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * Shows stickers given as drawable resource ids. A tap reports the position to the
 * StickerSelectListener.
 */
public class StickerAdapter2 extends RecyclerView.Adapter<StickerAdapter2.StickerViewHolder> {

    public StickerSelectListener listener;

    /**
     * Each entry is a drawable resource id, and it is loaded directly as the image source.
     */
    public ArrayList<Integer> stickers;

    public Context context;



    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {

        b2.h_2 requestManager = b2.b_2.d(this.context);

        Integer sticker = this.stickers.get(position);

        b2.g_2 request = new b2.g_2(requestManager.c, requestManager, Drawable.class, requestManager.d);

        request.H = sticker;

        request.K = true;

        // Resource signature built from the app version and the current night mode
        Context requestContext = request.C;

        int signatureValue = a3.a_2.d;

        ConcurrentMap<String, e2.m_2> versionCache = a3.b_2.a;

        String packageName = requestContext.getPackageName();

        // One version key is kept per package name, so it is built at most once per package for
        // the life of the map.
        e2.m_2 versionKey = a3.b_2.a.get(packageName);

        if (versionKey == null) {

            PackageInfo packageInfo;

            try {

                packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);

            } catch (PackageManager.NameNotFoundException e) {

                Log.e("AppVersionSignature",
                        new StringBuilder("Cannot resolve info for").append(requestContext.getPackageName()).toString(), e);

                packageInfo = null;

            }

            // If the package info cannot be read, a random UUID stands in for the version code. It
            // is stored once, so it stays the same afterwards.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();

            a3.d_2 newKey = new a3.d_2(version);

            // If another bind stored a key first, putIfAbsent returns that key and it is used
            // instead. This way every caller shares one key per package.
            versionKey = a3.b_2.a.putIfAbsent(packageName, newKey);

            if (versionKey == null) {

                versionKey = newKey;

            }

        }

        // 0x30 is the night-mode mask of uiMode. Light mode gives 0x10 and dark mode gives 0x20,
        // so the key differs between the two.
        int nightMode = requestContext.getResources().getConfiguration().uiMode & 0x30;

        a3.a_2 signature = new a3.a_2(nightMode, versionKey);

        request.a((x2.e_2) new x2.e_2().m(signature)).v(holder.icon);

        // The click goes on the row layout, not only the icon, so the whole cell is tappable.
        holder.layout.setOnClickListener(new StickerClickListener(this, position));

    }



    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false));

    }



    @Override
    public int getItemCount() {
        System.out.println(new StringBuilder("DD->Lenght").append(stickers.size()).toString());

        return this.stickers.size();

    }



    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public LinearLayout layout;


        public StickerViewHolder(View view) {

            super(view);

            this.icon = (ImageView) view.findViewById(R.id.dStickerIcon);

            this.layout = (LinearLayout) view.findViewById(R.id.dFontMainLayout);

        }

    }



    public interface StickerSelectListener {

        void onStickerSelected(int i);

    }



    /**
     * No listener is set here. It must be assigned to the public field, or taps do nothing.
     */
    public StickerAdapter2(Context context, ArrayList<Integer> stickers) {

        this.stickers = stickers;

        this.context = context;

    }

}
