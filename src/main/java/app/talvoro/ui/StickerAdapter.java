/*
 * Shows the user's text as a scrolling list of sticker previews, one fixed design per list
 * position. An item's position picks both its layout and a hard-coded branch in onBindViewHolder.
 * getItemViewType returns the position, so position k inflates layoutIds.get(k), and branch k then
 * sets the font, images, backgrounds, text colours and any gradient shaders on that layout's
 * views. The layout list and the bind branches must therefore stay in the same order. Each bind
 * ends by attaching save, edit and frame-tap listeners that receive this adapter and the holder.
 */
package app.talvoro.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.namemaker.R;
import com.mirozo.namemaker.activities.MainActivity;
import com.mirozo.namemaker.views.AutofitTextView;

import java.util.ArrayList;

import util.AppUtils;

/**
 * RecyclerView adapter with 34 designs, positions 0 to 33. Each design has its own branch in
 * onBindViewHolder and its own view type, so a holder is only recycled into the position that
 * created it.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    /**
     * The constructor's context, cast to the activity type. Because that cast result is assigned
     * here, the activity class must implement StickerActionListener.
     */
    public StickerActionListener host;
    /**
     * Layout resource ids indexed by position. Their count is the item count, and each id must be
     * the layout that the matching bind branch writes to.
     */
    public ArrayList<Integer> layoutIds;
    public Context context;
    /**
     * The name drawn on every sticker. It is set once in the constructor and reused by every bind.
     */
    public String text;
    /**
     * Overwritten on each bind with that position's font, so it only holds the typeface most
     * recently created, not one per item.
     */
    public Typeface typeface;
    
    /**
     * Fills one sticker. The name, hashtag and watermark text are set for every position, and then
     * at most one branch styles the views for that position. A position above 33 gets only the
     * shared text and the listeners, and its colours come from its layout. Every layout must
     * contain the name, hashtag, watermark, frame, save and edit views that all branches touch,
     * because findViewById leaves a holder field null when the id is absent.
     */
    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // Used only by the position 33 branch to set the second shadow image. Declared here and
        // left unassigned on every other path.
        ImageView stickerImageBg1;
        Resources resources2;
        int stickerImageBg2;
        // Set before the branches so every design shows these labels, whatever branch runs.
        holder.hashTagText.setText("#");
        holder.watermarkText.setText("Name.Ly");
        // The plain name is set first. Position 11 later replaces it with an underlined copy, and
        // several positions mirror it into shadowText.
        holder.nameText.setText(this.text);
        if (position == 0) {
            // Each branch creates a fresh Typeface from a bundled asset on every bind, rather than
            // reusing one created earlier.
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/quacker_vmavd.otf");
            holder.nameText.setTypeface(this.typeface);
            // Image loading for the main sticker goes through the shared helper here. Other
            // designs set a drawable directly on the same kind of view.
            AppUtils.loadImage(this.context, R.drawable.butter6, holder.stickerImage);
            // This design sets a drawable as the background of the background image view. Most
            // other designs fill that view with setImageDrawable, or set a colour on the frame
            // instead.
            holder.stickerBgImage.setBackground(this.context.getResources().getDrawable(R.drawable.bg14));
            // On a white frame the hashtag and watermark are drawn black. The black-frame designs
            // use white, so these three calls change together whenever a design's frame colour
            // changes.
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 1) {
            // The shadow copy gets the same text and font as the name, so the two layers line up
            // when drawn together.
            holder.shadowText.setText(this.text);
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/capricasansitpersonaluse_vydw.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.shadowText.setTypeface(this.typeface);
            // Vertical gradient from y = 0 to y = the shadow text's size in pixels. With a 48 px
            // text size, the top is opaque white and the colour reaches gray at
            // y = 48. CLAMP keeps everything below y = 48 gray. The size is read at bind time, so
            // a later size change leaves the gradient on the old span.
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, holder.shadowText.getTextSize(), Color.WHITE, this.context.getResources().getColor(R.color.gray), Shader.TileMode.CLAMP);
            // Setting a shader on the TextPaint makes the gradient, not the text colour, fill the
            // glyphs of the shadow layer only. The name text keeps its own colour.
            TextPaint paint = holder.shadowText.getPaint();
            paint.setShader(linearGradient);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.burnroase1));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 2) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/brotherhood_script.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.crown1));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 3) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/fdiwiking_regular.otf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.goggels1, holder.stickerImage);
            // A second image view in this layout carries an extra drawable next to the main
            // sticker.
            holder.stickerImage1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.image1));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 4) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/the_lastring.ttf");
            holder.nameText.setTypeface(this.typeface);
            // The separator label gets its own font, distinct from the name's typeface, and uses
            // the same font file that position 18 uses for the name.
            Typeface vsTypeface = Typeface.createFromAsset(this.context.getAssets(), "font/alvens.ttf");
            holder.vsText.setTypeface(vsTypeface);
            // Only this design sets vsText, so only its layout needs that view. Other layouts may
            // lack it.
            holder.vsText.setText("VS");
            AppUtils.loadImage(this.context, R.drawable.kingcrown, holder.stickerImage);
            holder.stickerImage1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.queencrown));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 5) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/jacmax.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.hallowon, holder.stickerImage);
            // Positions 5, 8, 11, 16, 21 and 23 give the frame a drawable background instead of a
            // solid colour, so their hashtag and watermark colours are chosen to contrast with
            // that image.
            holder.stickerBgFrame.setBackground(this.context.getResources().getDrawable(R.drawable.bg25));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 6) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/kingthings_hand.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.fearther5));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 7) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/arionna.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.wing3, holder.stickerImage1);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.wing4));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 8) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/greatvibes_regular.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.love1, holder.stickerImage);
            holder.stickerBgFrame.setBackground(this.context.getResources().getDrawable(R.drawable.bg2));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 9) {
            // Positions 9, 10 and 19 load the same font file and differ only in their images.
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/plazaavenuedemoregular.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.bg27));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 10) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/plazaavenuedemoregular.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.wing5));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 11) {
            // The underline covers the whole name, from index 0 to its length, so an empty name
            // gives an empty span and nothing is underlined. This styled copy replaces the plain
            // text set before the branches.
            SpannableString spannableString = new SpannableString(this.text);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            holder.nameText.setText(spannableString);
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/baliung.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.crown4, holder.stickerImage);
            holder.stickerBgFrame.setBackground(this.context.getResources().getDrawable(R.drawable.bg28));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 12) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/jasmine_daily.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.butter10, holder.stickerImage);
            holder.stickerImage1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.butter11));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 13) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/wildeoo_free.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.love13));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 14) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/chopinscript.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.indian1, holder.stickerImage);
            // Positions 14, 15 and 16 load a second, and for 16 a third, sticker image through the
            // helper, so their layouts must contain the matching image views.
            AppUtils.loadImage(this.context, R.drawable.indian2, holder.stickerImage1);
            // Here the background image view gets a picture while the frame behind it is set to
            // black. Both layers are used in this design.
            holder.stickerBgImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.indianbg1));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 15) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/aulyars_italic.otf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.wing7, holder.stickerImage);
            AppUtils.loadImage(this.context, R.drawable.heart1, holder.stickerImage1);
            holder.stickerBgImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.roasebg1));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 16) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/samureix_regular.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.hallowon1, holder.stickerImage);
            AppUtils.loadImage(this.context, R.drawable.hallowon2, holder.stickerImage1);
            // stickerImage2 is used only by this design, so only its layout needs the
            // dStickerImage2 view.
            AppUtils.loadImage(this.context, R.drawable.hallowon3, holder.stickerImage2);
            holder.stickerBgFrame.setBackground(this.context.getResources().getDrawable(R.drawable.scarybg1));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 17) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/angelynn.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.love15, holder.stickerImage);
            holder.stickerBgImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.bg31));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 18) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/alvens.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerBgImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.bg32));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 19) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/plazaavenuedemoregular.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.kitty1, holder.stickerImage);
            holder.stickerBgImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.bg35));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 20) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/dream_her_ttf.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.kitty2, holder.stickerImage);
            holder.stickerBgImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.bg36));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 21) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/kingthings_hand.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.crown7, holder.stickerImage);
            holder.stickerBgFrame.setBackground(this.context.getResources().getDrawable(R.drawable.bg12));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 22) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/simply_rounded.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.birthday3, holder.stickerImage);
            holder.stickerBgImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.birthday2));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 23) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/rockoflf_bold.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.love3, holder.stickerImage);
            holder.stickerBgFrame.setBackground(this.context.getResources().getDrawable(R.drawable.bg5));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 24) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/font25.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.lovebird3, holder.stickerImage);
            holder.stickerImage1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.love12));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.black));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (position == 25) {
            // Same layering as position 1: the shadow text mirrors the name and font, but this
            // design adds no gradient.
            holder.shadowText.setText(this.text);
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/kingthings_hand.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.shadowText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.crown11, holder.stickerImage);
            holder.stickerImage1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.circle_bg_min));
            // The shadow image view shows the same drawable as the main sticker image, giving a
            // duplicated layer behind it.
            holder.stickerShadow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.crown11));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 26) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/enjelinademo_vgzdz.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.fearther));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 27) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/cinderelapersonaluseregular_rdvm.ttf");
            holder.nameText.setTypeface(this.typeface);
            AppUtils.loadImage(this.context, R.drawable.heart2, holder.stickerImage);
            holder.stickerImage1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.circle));
            // The same circle drawable is set on both the image and the shadow layer.
            holder.stickerShadow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.circle));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 28) {
            holder.shadowText.setText(this.text);
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/enjelinademo_vgzdz.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.shadowText.setTypeface(this.typeface);
            // Pink at the top fading to opaque white at y = text size, clamped below that.
            // This gradient is for the shadow layer.
            LinearGradient linearGradient2 = new LinearGradient(0.0f, 0.0f, 0.0f, holder.shadowText.getTextSize(), this.context.getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            TextPaint paint2 = holder.shadowText.getPaint();
            paint2.setShader(linearGradient2);
            // A second, identical gradient is built for the name text. Its height also comes from
            // shadowText's size, so with a 40 px shadow size the name fades from pink at y = 0 to
            // white at y = 40. That lines up only while both views use the same text size.
            LinearGradient linearGradient3 = new LinearGradient(0.0f, 0.0f, 0.0f, holder.shadowText.getTextSize(), this.context.getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            // Unlike positions 1, 29, 30 and 33, this design also shades the main name, so both
            // layers show the pink-to-white fade.
            TextPaint paint3 = holder.nameText.getPaint();
            paint3.setShader(linearGradient3);
            AppUtils.loadImage(this.context, R.drawable.fearther1, holder.stickerImage);
            holder.stickerImage1.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sticker_07));
            holder.stickerShadow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sticker_07));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 29) {
            holder.shadowText.setText(this.text);
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/sfspeedwaystar.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.shadowText.setTypeface(this.typeface);
            // Gray1 at the top fading to opaque white at the shadow text size. For example, a 60
            // px size reaches white at y = 60 and stays white below it. Positions 30 and 33 build
            // the same gradient.
            LinearGradient linearGradient4 = new LinearGradient(0.0f, 0.0f, 0.0f, holder.shadowText.getTextSize(), this.context.getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            TextPaint paint4 = holder.shadowText.getPaint();
            paint4.setShader(linearGradient4);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.sticker_02));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 30) {
            holder.shadowText.setText(this.text);
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/hashedbrowns_wyjgn.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.shadowText.setTypeface(this.typeface);
            LinearGradient linearGradient5 = new LinearGradient(0.0f, 0.0f, 0.0f, holder.shadowText.getTextSize(), this.context.getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            TextPaint paint5 = holder.shadowText.getPaint();
            paint5.setShader(linearGradient5);
            // squareText is used only by this design, which gives it the square drawable as a
            // background rather than text, so only this layout needs dSqureImage.
            holder.squareText.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.squre));
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.roase));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 31) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/beautifulpeoplepersonaluse_de0g.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.crown12));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 32) {
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/makeuppersonaluseregular_8vpz.ttf");
            holder.nameText.setTypeface(this.typeface);
            holder.stickerImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.crown13));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (position == 33) {
            holder.shadowText.setText(this.text);
            this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/lobstertwo_italic.otf");
            holder.nameText.setTypeface(this.typeface);
            holder.shadowText.setTypeface(this.typeface);
            LinearGradient linearGradient6 = new LinearGradient(0.0f, 0.0f, 0.0f, holder.shadowText.getTextSize(), this.context.getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            TextPaint paint6 = holder.shadowText.getPaint();
            paint6.setShader(linearGradient6);
            // The same wing drawable goes into four image views: three through the helper and the
            // last set directly.
            AppUtils.loadImage(this.context, R.drawable.leftwing, holder.stickerBgImage);
            AppUtils.loadImage(this.context, R.drawable.leftwing, holder.stickerImage1);
            AppUtils.loadImage(this.context, R.drawable.leftwing, holder.stickerShadow);
            // The locals declared at the top are filled in here, so this is equivalent to setting
            // the wing drawable straight onto stickerShadow1.
            stickerImageBg1 = holder.stickerShadow1;
            resources2 = this.context.getResources();
            stickerImageBg2 = R.drawable.leftwing;
            stickerImageBg1.setImageDrawable(resources2.getDrawable(stickerImageBg2));
            holder.stickerBgFrame.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            holder.hashTagText.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.watermarkText.setTextColor(this.context.getResources().getColor(R.color.white));
        }
        // Listeners are set after styling on every bind and replace any listener a recycled holder
        // carried. The save listener gets the adapter and holder.
        holder.saveButton.setOnClickListener(new ExportClickListener(this, holder));
        // The edit listener also receives the bound position, so its handling can depend on which
        // design was tapped.
        holder.editButton.setOnClickListener(new EditImageClickListener(this, position, holder));
        // Tapping the sticker frame itself gets a listener with the same arguments as the edit
        // button.
        holder.stickerBgFrame.setOnClickListener(new EditImageLauncherClickListener(this, position, holder));
    }

    /**
     * The view type is the position, so this inflates the layout stored at that position's index.
     * A type at or beyond the list size would throw when indexing the list.
     */
    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutIds.get(viewType).intValue(), parent, false);
        return new StickerViewHolder(view);
    }
    
    /**
     * All three values are stored as given. The context must be the main activity instance, or the
     * cast below throws ClassCastException.
     */
    public StickerAdapter(Context context, ArrayList<Integer> layoutIds, String text) {
        this.context = context;
        this.layoutIds = layoutIds;
        this.text = text;
        // The cast result must be assignable to StickerActionListener, so the activity type
        // implements that interface. The adapter keeps it as its host.
        this.host = (MainActivity) context;
    }

    /**
     * Declares no methods, so it only marks the activity that hosts this adapter.
     */
    public interface StickerActionListener {
    }

    /**
     * One item per layout id, so adding a design means adding both a layout id and a bind branch
     * at the same index.
     */
    @Override
    public int getItemCount() {
        return this.layoutIds.size();
    }

    // Each position uses its own layout, so the view type is the position itself.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the views of one sticker layout. Fields whose id is missing from the inflated layout
     * stay null, and only the bind branches for designs whose layout has them may use them.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public TextView hashTagText;
        public LinearLayout editButton;
        public AutofitTextView nameText;
        public LinearLayout saveButton;
        public ImageView stickerBgImage;
        public FrameLayout stickerBgFrame;
        public ImageView stickerImage;
        public ImageView stickerImage1;
        public ImageView stickerImage2;
        public ImageView stickerShadow;
        public ImageView stickerShadow1;
        public TextView shadowText;
        public TextView vsText;
        public TextView watermarkText;
        public TextView squareText;

        /**
         * Looks up every possible view once. Each lookup is cast to the type the bind code uses,
         * so a layout that reuses one of these ids for a view of another type fails here with
         * ClassCastException.
         */
        public StickerViewHolder(View v) {
            super(v);
            // The name view must be the AutofitTextView type, because the field is declared with
            // that class.
            this.nameText = (AutofitTextView) v.findViewById(R.id.dNameText);
            this.vsText = (TextView) v.findViewById(R.id.dNameVs);
            this.stickerImage = (ImageView) v.findViewById(R.id.dStickerImage);
            this.stickerBgImage = (ImageView) v.findViewById(R.id.dStickerImageBg);
            // The id dStickerImageBg1 is held as a FrameLayout. It is the frame whose colour or
            // drawable each design sets and whose taps open editing.
            this.stickerBgFrame = (FrameLayout) v.findViewById(R.id.dStickerImageBg1);
            this.stickerImage1 = (ImageView) v.findViewById(R.id.dStickerImage1);
            this.stickerImage2 = (ImageView) v.findViewById(R.id.dStickerImage2);
            this.saveButton = (LinearLayout) v.findViewById(R.id.dSave);
            this.watermarkText = (TextView) v.findViewById(R.id.dWaterMark);
            this.hashTagText = (TextView) v.findViewById(R.id.dHashTag);
            this.squareText = (TextView) v.findViewById(R.id.dSqureImage);
            // The shadow text view is drawn with the same text and font as the name in positions
            // 1, 25, 28, 29, 30 and 33.
            this.shadowText = (TextView) v.findViewById(R.id.textShadow);
            this.stickerShadow = (ImageView) v.findViewById(R.id.dStickerImageShadow);
            this.stickerShadow1 = (ImageView) v.findViewById(R.id.dStickerImageShadow1);
            // The edit control is a LinearLayout. Every layout must have it, since each bind
            // attaches a listener to it.
            this.editButton = (LinearLayout) v.findViewById(R.id.dEdit);
        }
    }
}
