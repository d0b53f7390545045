/*
 * Fills a RecyclerView with couple-name cards, one per entry in layoutIds, each inflated from its
 * own layout. getItemViewType returns the position, so onCreateViewHolder uses it as an index into
 * layoutIds and no holder is reused for another position. onBindViewHolder writes both names into
 * every card, then a chain of position checks picks the font, the stickers, the shadow gradients
 * and the background and text colors for positions 0 to 14. Every bind also attaches new save,
 * edit and background click listeners that capture this adapter, the position and the holder.
 */
package app.talvoro.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.TalvoRoActivity;
import com.mirozo.namemaker.views.AutofitTextView;

import java.util.ArrayList;

import util.AppUtils;

public class TalvoRoAdapter extends RecyclerView.Adapter {

    /**
     * Used for assets, resources and image loading; the constructor also casts it to
     * TalvoRoActivity, so it must be that activity.
     */
    public Context context;
    /**
     * Written into every card on each bind; the shadow views also receive them at positions 1, 6,
     * 8 and 11.
     */
    public String firstName, secondName;
    /**
     * Layout resource ids indexed by position; its size is the item count, and each entry is
     * inflated only for its own position.
     */
    public ArrayList<Integer> layoutIds;
    /**
     * Each branch from 0 to 14 assigns it and uses it right away, so between binds it holds the
     * face of the last bound known position.
     */
    public Typeface typeface;
    /**
     * Holds the context cast to TalvoRoActivity; the interface declares no methods, so nothing is
     * called through it here.
     */
    public TalvoRoListener listener;

    // provide a direct reference to each of the view
    public class CoupleViewHolder extends RecyclerView.ViewHolder {
        /**
         * The autofit views hold the two names; the shadow text views get text only at the
         * positions that draw a gradient copy of the names.
         */
        public AutofitTextView firstNameText, secondNameText;
        public TextView watermark, hashTag, firstNameShadow, secondNameShadow;
        /**
         * Extra and shadow images are filled only where a position's branch asks for them;
         * elsewhere they keep whatever the inflated layout gives them.
         */
        public ImageView firstSticker, firstStickerExtra;
        public ImageView firstStickerShadow, secondStickerShadow;
        public ImageView secondSticker, secondStickerExtra;
        public ImageView centerSticker, centerStickerExtra;
        public LinearLayout editButton, saveButton;
        public FrameLayout stickerBackground;

        /**
         * Looks up every view once per inflated card. findViewById returns null for an id the
         * layout lacks and the casts let null through, so a missing view fails only at first use:
         * every layout needs both name texts, hashTag, watermark, both buttons and the background
         * frame, since each bind touches them.
         */
        public CoupleViewHolder(View itemView) {
            super(itemView);

            firstNameText = (AutofitTextView) itemView.findViewById(R.id.dFirstNameText);
            secondNameText = (AutofitTextView) itemView.findViewById(R.id.dSecondNameText);
            TextView nameVs = (TextView) itemView.findViewById(R.id.dNameVs);
            firstSticker = (ImageView) itemView.findViewById(R.id.dFirstStickerImage);
            firstStickerExtra = (ImageView) itemView.findViewById(R.id.dFirstStickerImage1);
            ImageView stickerBackgroundImage = (ImageView) itemView.findViewById(R.id.dStickerImageBg);
            stickerBackground = (FrameLayout) itemView.findViewById(R.id.dStickerImageBg1);
            secondSticker = (ImageView) itemView.findViewById(R.id.dSecondStickerImage);
            secondStickerExtra = (ImageView) itemView.findViewById(R.id.dSecondStickerImage1);
            centerSticker = (ImageView) itemView.findViewById(R.id.dCenterStickerImage);
            centerStickerExtra = (ImageView) itemView.findViewById(R.id.dCenterStickerImage1);
            firstStickerShadow = (ImageView) itemView.findViewById(R.id.dFirstStickerImageShadow);
            secondStickerShadow = (ImageView) itemView.findViewById(R.id.dSecondStickerImageShadow);
            editButton = (LinearLayout) itemView.findViewById(R.id.dEdit);
            saveButton = (LinearLayout) itemView.findViewById(R.id.dSave);
            watermark = (TextView) itemView.findViewById(R.id.dWaterMark);
            hashTag = (TextView) itemView.findViewById(R.id.dHashTag);
            firstNameShadow=(TextView) itemView.findViewById(R.id.dFirstNameTextShadow);
            secondNameShadow=(TextView) itemView.findViewById(R.id.dSecondNameTextShadow);
        }
    }

    /**
     * Keeps the list reference as given rather than a copy, so later changes to the caller's list
     * are seen by getItemCount.
     */
    public TalvoRoAdapter(Context context, ArrayList<Integer> layoutIds, String firstName, String secondName) {
        this.context = context;
        this.layoutIds = layoutIds;
        this.firstName = firstName;
        this.secondName = secondName;

        // The context must be a TalvoRoActivity; any other context throws ClassCastException
        // here, at construction.
        listener = (TalvoRoActivity) context;
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the view itself while parent
     * still supplies the layout params; a viewType outside layoutIds throws
     * IndexOutOfBoundsException.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // the view type is the position, so each item inflates its own layout
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutIds.get(viewType), parent, false);
        return new CoupleViewHolder(view);
    }

    /**
     * One view type per position makes RecyclerView pool holders per position, so a holder bound
     * at position 3 is only ever rebound at position 3. That is what lets each branch below set
     * only some stickers and shaders without clearing the rest.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every branch from 0 to 14 sets both values; they stay 0 only when knownLayout turns
        // false, and then they are never applied.
        int fillColor = 0, backgroundColor = 0;
        boolean knownLayout = true;

        // The adapter is declared with the raw ViewHolder type, so the holder must be cast;
        // onCreateViewHolder only ever returns CoupleViewHolder, so the cast holds.
        CoupleViewHolder viewHolder = (CoupleViewHolder) holder;

        // Set on every bind, whatever the position; only their color depends on the branch below.
        viewHolder.hashTag.setText("#");
        viewHolder.watermark.setText("Name.Ly");

        viewHolder.firstNameText.setText(firstName);
        viewHolder.secondNameText.setText(secondName);

        // Each branch reads its font with Typeface.createFromAsset on every bind, so scrolling
        // back to a card loads the font file again, and an asset path that does not exist throws
        // at that point.
        if (position == 0) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/chopinscript.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.heart3, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.heart3, viewHolder.secondSticker);
            AppUtils.loadImage(context, R.drawable.heart4, viewHolder.secondStickerExtra);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.couple1));

            // Each branch picks one of two pairs: a white card with black hashTag and watermark,
            // as here, or a black card with white text.
            backgroundColor = context.getResources().getColor(R.color.white);
            fillColor = context.getResources().getColor(R.color.black);
        } else if (position == 1) {
            // The shadow copies receive the names only at the positions that draw them (1, 6, 8,
            // 11); at other positions they keep the layout's own text.
            viewHolder.firstNameShadow.setText(firstName);
            viewHolder.secondNameShadow.setText(secondName);

            typeface = Typeface.createFromAsset(context.getAssets(), "font/aulyars_italic.otf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);
            viewHolder.firstNameShadow.setTypeface(typeface);
            viewHolder.secondNameShadow.setTypeface(typeface);


            // Vertical gradient from gray1 at y = 0 to white at y = text size, clamped beyond:
            // with 48 px shadow text, rows 0 to 48 blend from gray to white and every lower row is
            // plain white. Both shadows share this one shader, so its height follows the first
            // shadow's size even if the second's differs.
            Shader shader = new LinearGradient(0, 0, 0, viewHolder.firstNameShadow.getTextSize(),
                    context.getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.firstNameShadow.getPaint().setShader(shader);
            viewHolder.secondNameShadow.getPaint().setShader(shader);

            AppUtils.loadImage(context, R.drawable.fearther2, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.fearther3, viewHolder.secondSticker);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.heart5));

            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 2) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/goodunicornregular.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.crown2, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.crown3, viewHolder.secondSticker);
            AppUtils.loadImage(context, R.drawable.heart6, viewHolder.centerSticker);
            viewHolder.centerStickerExtra.setImageDrawable(context.getResources().getDrawable(R.drawable.couple2));

            backgroundColor = context.getResources().getColor(R.color.white);
            fillColor = context.getResources().getColor(R.color.black);
        } else if (position == 3) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/lobstertwo_italic.otf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            // The same leftwing image fills all four side views.
            AppUtils.loadImage(context, R.drawable.leftwing, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.leftwing, viewHolder.firstStickerExtra);
            AppUtils.loadImage(context, R.drawable.leftwing, viewHolder.secondSticker);
            AppUtils.loadImage(context, R.drawable.leftwing, viewHolder.secondStickerExtra);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.heart7));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 4) {
            // Positions 4 and 14 load the same hashedbrowns font file.
            typeface = Typeface.createFromAsset(context.getAssets(), "font/hashedbrowns_wyjgn.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.heart9, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.heart8, viewHolder.secondSticker);
            AppUtils.loadImage(context, R.drawable.weddingring, viewHolder.centerSticker);

            viewHolder.centerStickerExtra.setImageDrawable(context.getResources().getDrawable(R.drawable.circle));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 5) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/arellion.otf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.heartwing, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.heart10, viewHolder.secondSticker);
            AppUtils.loadImage(context, R.drawable.heartwing, viewHolder.secondStickerExtra);
            AppUtils.loadImage(context, R.drawable.heart11, viewHolder.centerSticker);

            viewHolder.centerStickerExtra.setImageDrawable(context.getResources().getDrawable(R.drawable.lovethought));

            backgroundColor = context.getResources().getColor(R.color.white);
            fillColor = context.getResources().getColor(R.color.black);
        } else if (position == 6) {
            viewHolder.firstNameShadow.setText(firstName);
            viewHolder.secondNameShadow.setText(secondName);

            typeface = Typeface.createFromAsset(context.getAssets(), "font/quacker_vmavd.otf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);
            viewHolder.firstNameShadow.setTypeface(typeface);
            viewHolder.secondNameShadow.setTypeface(typeface);

            // Unlike the other gradient branches, position 6 also shades the main name texts, pink
            // to white, and builds one shader per view so each gradient spans that view's own text
            // size.
            Shader shader = new LinearGradient(0, 0, 0, viewHolder.firstNameText.getTextSize(), context.getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.firstNameText.getPaint().setShader(shader);

            Shader shader1 = new LinearGradient(0, 0, 0, viewHolder.secondNameText.getTextSize(), context.getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.secondNameText.getPaint().setShader(shader1);

            Shader shader2 = new LinearGradient(0, 0, 0, viewHolder.firstNameShadow.getTextSize(), context.getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.firstNameShadow.getPaint().setShader(shader2);

            Shader shader3 = new LinearGradient(0, 0, 0, viewHolder.secondNameShadow.getTextSize(), context.getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.secondNameShadow.getPaint().setShader(shader3);

            AppUtils.loadImage(context, R.drawable.crown6, viewHolder.firstSticker);
            // Each crown goes into both the sticker and its shadow view, so the shadow shows the
            // same image.
            AppUtils.loadImage(context, R.drawable.crown6, viewHolder.firstStickerShadow);
            AppUtils.loadImage(context, R.drawable.crown5, viewHolder.secondSticker);
            AppUtils.loadImage(context, R.drawable.crown5, viewHolder.secondStickerShadow);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.crown14));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 7) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/race1branntchiseledncv_zvol.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            // No side stickers are loaded at position 7; only the center image changes.
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.heart15));
            backgroundColor = context.getResources().getColor(R.color.white);
            fillColor = context.getResources().getColor(R.color.black);
        } else if (position == 8) {
            viewHolder.firstNameShadow.setText(firstName);
            viewHolder.secondNameShadow.setText(secondName);

            typeface = Typeface.createFromAsset(context.getAssets(), "font/rockoflf_bold.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);
            viewHolder.firstNameShadow.setTypeface(typeface);
            viewHolder.secondNameShadow.setTypeface(typeface);

            // Here each shadow gets its own shader sized by its own text, unlike position 1, where
            // the two share one.
            Shader shader = new LinearGradient(0, 0, 0, viewHolder.firstNameShadow.getTextSize(),
                    context.getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.firstNameShadow.getPaint().setShader(shader);
            Shader shader2 = new LinearGradient(0, 0, 0, viewHolder.secondNameShadow.getTextSize(),
                    context.getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.secondNameShadow.getPaint().setShader(shader2);

            // Only the first side sticker is set; the second keeps whatever the layout gives it.
            AppUtils.loadImage(context, R.drawable.crown15, viewHolder.firstSticker);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.couple3));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 9) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/newwaltdisneyfontregular_bpen.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.boyimage, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.girlimage, viewHolder.secondSticker);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.heart16));
            backgroundColor = context.getResources().getColor(R.color.white);
            fillColor = context.getResources().getColor(R.color.black);
        } else if (position == 10) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/frozenneutra_axxg.otf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.fearther4, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.fearther6, viewHolder.secondSticker);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.heart17));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 11) {

            viewHolder.firstNameShadow.setText(firstName);
            viewHolder.secondNameShadow.setText(secondName);

            typeface = Typeface.createFromAsset(context.getAssets(), "font/rockout_vvam.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);
            viewHolder.firstNameShadow.setTypeface(typeface);
            viewHolder.secondNameShadow.setTypeface(typeface);

            Shader shader = new LinearGradient(0, 0, 0, viewHolder.firstNameShadow.getTextSize(),
                    context.getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.firstNameShadow.getPaint().setShader(shader);
            Shader shader2 = new LinearGradient(0, 0, 0, viewHolder.secondNameShadow.getTextSize(),
                    context.getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            viewHolder.secondNameShadow.getPaint().setShader(shader2);

            AppUtils.loadImage(context, R.drawable.rosrtree, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.rosrtree, viewHolder.secondSticker);
            AppUtils.loadImage(context, R.drawable.roasering, viewHolder.secondStickerExtra);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.couple4));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 12) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/connie_lgwe.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.love4, viewHolder.firstSticker);
            // The same circle_bg_min image fills both extra views.
            AppUtils.loadImage(context, R.drawable.circle_bg_min, viewHolder.firstStickerExtra);
            AppUtils.loadImage(context, R.drawable.heart18, viewHolder.secondSticker);
            AppUtils.loadImage(context, R.drawable.circle_bg_min, viewHolder.secondStickerExtra);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.couple5));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 13) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/dream_her_ttf.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.heart19, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.heart20, viewHolder.secondSticker);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.couple7));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else if (position == 14) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/hashedbrowns_wyjgn.ttf");
            viewHolder.firstNameText.setTypeface(typeface);
            viewHolder.secondNameText.setTypeface(typeface);

            AppUtils.loadImage(context, R.drawable.wing2, viewHolder.firstSticker);
            AppUtils.loadImage(context, R.drawable.wing2, viewHolder.secondSticker);
            viewHolder.centerSticker.setImageDrawable(context.getResources().getDrawable(R.drawable.wing1));
            backgroundColor = context.getResources().getColor(R.color.black);
            fillColor = context.getResources().getColor(R.color.white);
        } else {
            // other layouts keep their own colors
            knownLayout = false;
        }

        // Skips the colors for unknown positions, which would otherwise get 0, fully transparent
        // as a color int.
        if (knownLayout) {
            // set background color
            viewHolder.stickerBackground.setBackgroundColor(backgroundColor);

            // The fill color goes only to hashTag and watermark; the names keep the layout's
            // color, except where a gradient shader paints them at position 6.
            viewHolder.hashTag.setTextColor(fillColor);
            viewHolder.watermark.setTextColor(fillColor);
        }

        //setOnClickListener
        viewHolder.saveButton.setOnClickListener(new TalvoRoClickListener(this, viewHolder));
        // A new listener is made on every bind, as for the save button above; each captures this
        // adapter, the bound position and the holder, and replaces the listener from the previous
        // bind.
        viewHolder.editButton.setOnClickListener(new TalvoroEditClickListener(this, position, viewHolder));
        // The whole background frame is a tap target as well, with its own listener holding the
        // same captures.
        viewHolder.stickerBackground.setOnClickListener(new TalvoroEditLauncherClickListener(this, position, viewHolder));
    }

    /**
     * One item per layout id; an empty list shows nothing and never calls onCreateViewHolder.
     */
    @Override
    public int getItemCount() {
        return layoutIds.size();
    }

    /**
     * Declares no methods; TalvoRoActivity must implement it for the constructor's assignment to
     * compile.
     */
    public interface TalvoRoListener {
    }
}
