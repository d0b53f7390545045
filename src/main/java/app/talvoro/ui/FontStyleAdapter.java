/*
 * Lists font files as tappable preview rows, each showing the same label in the typeface loaded
 * from the asset path at its index. Taps go through a per-row FontStyleClickListener to the
 * optional listener field, which receives only the index and must look up the font in fonts
 * itself.
 */
package app.talvoro.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.R;


public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.FontStyleViewHolder> {
    /**
     * Asset-relative font paths in display order; the array length is the row count.
     */
    public final String[] fonts;
    public Context context;
    /**
     * May stay null, in which case row taps do nothing.
     */
    public OnFontClickListener listener;

    public FontStyleAdapter(Context context, String[] fonts) {
        this.fonts = fonts;
        this.context = context;
    }

    @NonNull
    @Override
    public FontStyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_style_item, parent, false);
        return new FontStyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontStyleViewHolder holder, int position) {
        holder.styleText.setText("Fonts");
        // The typeface is loaded from assets again on every bind, including when rows are recycled
        // during scrolling.
        holder.styleText.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));

        // A new listener on each bind keeps the captured position matching the row now shown.
        holder.layout.setOnClickListener(new FontStyleClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        System.out.println("DD->Lenght" + fonts.length);
        return fonts.length;
    }

    public class FontStyleViewHolder extends RecyclerView.ViewHolder {
        public TextView styleText;
        public LinearLayout layout;

        public FontStyleViewHolder(View view) {
            super(view);
            styleText = view.findViewById(R.id.dFontStyleText);
            layout = view.findViewById(R.id.dFontMainLayout);
        }
    }

    public interface OnFontClickListener {
        void onFontClick(int position);
    }

}
