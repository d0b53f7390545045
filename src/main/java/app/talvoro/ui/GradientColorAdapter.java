/*
 * Shows gradient swatches as tappable rows: each row's text is painted with the LinearGradient at
 * its index by setting it as the shader of the text view's paint. Taps go through a per-row
 * GradientColorClickListener to the optional listener, which receives just the index.
 */
package app.talvoro.ui;

import android.content.Context;
import android.graphics.LinearGradient;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.R;

import java.util.ArrayList;


public class GradientColorAdapter extends RecyclerView.Adapter<GradientColorAdapter.GradientViewHolder> {

    /**
     * Shaders in display order; the list size is the row count.
     */
    public ArrayList<LinearGradient> colors;
    /**
     * Left null until a caller assigns it; while null, row taps do nothing.
     */
    public OnColorClickListener listener;


    public GradientColorAdapter(Context context, ArrayList<LinearGradient> colors) {
        this.colors = colors;
    }

    @NonNull
    @Override
    public GradientColorAdapter.GradientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gredient_color_item, parent, false);
        return new GradientColorAdapter.GradientViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull GradientColorAdapter.GradientViewHolder holder, int position) {

        // Replacing the shader on every bind means a recycled row never keeps the gradient of the
        // item it showed before.
        holder.gradientText.getPaint().setShader(colors.get(position));

        // Each bind makes a fresh listener so the captured position follows the recycled row.
        holder.layout.setOnClickListener(new GradientColorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        System.out.println("DD->Lenght" + colors.size());
        return colors.size();
    }


    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public TextView gradientText;
        public LinearLayout layout;

        public GradientViewHolder(View view) {
            super(view);
            gradientText = view.findViewById(R.id.dFontGraedientText);
            layout = view.findViewById(R.id.dFontMainLayout);
        }
    }

    public interface OnColorClickListener {
        void onColorClick(int position);
    }
}
