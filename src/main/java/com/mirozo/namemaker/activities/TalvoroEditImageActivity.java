/*
 * Builds an editor screen for a two-name picture. onCreate reads the layout, position, names and
 * text size from the launching Intent, inflates that layout into dSetImage, and styles it with a
 * font, sticker images and a black or white background chosen by position. Toolbar buttons open
 * sheets or dialogs that change the font, size, gradient or solid colour, add movable stickers, or
 * retype the names; the slider, colour and name handlers update both name views and both shadow
 * views together. Stickers are tracked in stickerLayer, stickerViews and activeSticker. Saving
 * draws stickerLayer to a JPEG, registers it with MediaStore and asks StorageManager to share it,
 * while a banner ad follows the activity lifecycle.
 */
package com.mirozo.namemaker.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.talvoro.ui.FontStyleAdapter;
import app.talvoro.ui.GradientColorAdapter;
import app.talvoro.ui.StickerPickerAdapter;
import app.listeners.TalvoroEditAdListener;
import app.listeners.TalvoroFontListener;
import app.listeners.EditCoupleShareListener;

import data.StorageManager;
import sticker.DeselectCallback;
import sticker.EditableStickerView;
import util.AppUtils;

import com.mirozo.namemaker.R;
import com.mirozo.namemaker.views.AutofitTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This is the editor for a two-name template. It inflates the chosen layout, styles it by template
 * position, lets the user change font, text, colour and stickers, and saves stickerLayer as a
 * JPEG. The ColorPickerDialogListener callbacks are implemented below.
 */
public class TalvoroEditImageActivity extends AppCompatActivity implements ColorPickerDialogListener {
    /**
     * Working copies of the two names for the edit dialog: both are reset from the shown text each
     * time the dialog opens, overwritten by the text watchers as the user types, and copied to the
     * views only when OK is pressed.
     */
    public String firstName;
    public String secondName;
    /**
     * Assigned only inside the position branches of onCreate from an asset font path; a position
     * outside 0 to 14 leaves it null.
     */
    public Typeface typeface;
    public FrameLayout textStyleButton, textSizeButton, textColorButton, textStickerButton, textEditButton, adContainer, stickerLayer;
    public EditText firstEditText, secondEditText;
    /**
     * Template image slots looked up in onCreate; each position branch loads images into only some
     * of them, so the rest keep whatever the inflated layout gives them.
     */
    public ImageView firstSticker, firstSticker1, secondSticker, secondSticker1, centerSticker, centerSticker1, firstStickerShadow, secondStickerShadow;
    /**
     * Refilled from the asset "font" folder every time the style sheet opens, then rewritten in
     * place so each entry becomes a full asset path.
     */
    public String[] fontFiles;
    public RecyclerView fontStyleRecycler, stickerRecycler;
    /**
     * Shared by the style, colour and sticker sheets; each button click replaces it with a new
     * sheet, and the inner listeners dismiss whichever sheet is current. The name dialog uses its
     * own local Dialog instead.
     */
    public BottomSheetDialog dialog;
    /**
     * Drawable id of the sticker most recently picked from the sticker sheet.
     */
    public Integer selectedStickerId;
    public LinearLayout textSizeLayout, saveButtonLayout, imageContainer;
    /**
     * Six vertical gradients built once in onCreate; the colour sheet shows them in this order and
     * applies the one at the clicked index.
     */
    public ArrayList<LinearGradient> gradients;
    public TextView firstNameShadow, secondNameShadow, watermark, hashtag;
    /**
     * Rebuilt each time the sticker sheet opens; the adapter's position is an index into this
     * list.
     */
    public ArrayList<Integer> stickerIds;
    /**
     * Path of the last saved JPEG, or an empty string when writing failed; onPostExecute uses the
     * empty case to pick the error toast.
     */
    public String savedImagePath;
    /**
     * The sticker currently in edit mode; null until the first sticker is added. Adding,
     * selecting, tapping the bare layer and saving all switch it out of edit mode first.
     */
    public EditableStickerView activeSticker;
    /**
     * Clears edit mode on the active sticker without changing which sticker is active; the tap
     * listener on stickerLayer calls it.
     */
    public DeselectCallback deselectListener = new DeselectCallback() {
        @Override
        public void onDeselect() {
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
        }
    };
    public AutofitTextView firstNameText, secondNameText;
    /**
     * Added stickers in order, the last one being the newest or the one most recently brought to
     * front; the sticker callbacks remove from and reorder this list.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Created only inside the posted Runnable in onCreate, so it is null until that runs; the
     * lifecycle methods check for null.
     */
    public AdView adView;

    /**
     * Builds the whole screen in one pass: read extras, inflate and style the template, attach it,
     * wire the toolbar, the slider and the save button, then post the ad setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_couple_name);
        Intent mainIntent = getIntent();
        // Missing extras fall back to activity_layout1, position 0 and a size of 40; missing names
        // arrive as null.
        int mImageLayout = mainIntent.getIntExtra("LayoutImage", R.layout.activity_layout1);
        int mPosition = mainIntent.getIntExtra("Position", 0);
        String dFirstNameType = mainIntent.getStringExtra("dFirstNameType");
        String dSecondNameType = mainIntent.getStringExtra("dSecondNameType");
        float dFirstTextSize = mainIntent.getFloatExtra("FirstTextSize", 40.0f);
        float dSecondTextSize = mainIntent.getFloatExtra("SecondTextSize", 40.0f);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the template stays detached while it is styled and is
        // attached to imageContainer only after the position branches.
        View mDoubleNameView = inflater.inflate(mImageLayout, null);
        // The template's own save and edit views are hidden; this screen supplies its own save
        // button and edit dialog.
        mDoubleNameView.findViewById(R.id.dSave).setVisibility(View.GONE);
        mDoubleNameView.findViewById(R.id.dEdit).setVisibility(View.GONE);
        imageContainer = findViewById(R.id.dSetImage);
        firstNameText = mDoubleNameView.findViewById(R.id.dFirstNameText);
        secondNameText = mDoubleNameView.findViewById(R.id.dSecondNameText);
        gradients = new ArrayList<>();
        // getTextSize returns pixels, so each gradient runs from y=0 to one text height and CLAMP
        // repeats the end colour below it. With a 40 px size, rows 0 to 40 blend pink to red and
        // lower rows stay red. The gradients are built once here, so they keep this height after
        // the slider changes the text size.
        gradients.add(new LinearGradient(0, 0, 0, firstNameText.getTextSize(), getResources().getColor(R.color.pink), getResources().getColor(R.color.rad), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0, 0, 0, firstNameText.getTextSize(), getResources().getColor(R.color.rad), getResources().getColor(R.color.black), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0, 0, 0, firstNameText.getTextSize(), getResources().getColor(R.color.black), getResources().getColor(R.color.yellow), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0, 0, 0, firstNameText.getTextSize(), getResources().getColor(R.color.blue1), getResources().getColor(R.color.blue), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0, 0, 0, firstNameText.getTextSize(), getResources().getColor(R.color.oreng1), getResources().getColor(R.color.blue), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0, 0, 0, firstNameText.getTextSize(), getResources().getColor(R.color.purpul), getResources().getColor(R.color.yellow1), Shader.TileMode.CLAMP));

        TextView dNameVs = mDoubleNameView.findViewById(R.id.dNameVs);
        ImageView textSide = mDoubleNameView.findViewById(R.id.dStickerImageBg);
        stickerLayer = mDoubleNameView.findViewById(R.id.dStickerImageBg1);
        ImageView stickerSide = mDoubleNameView.findViewById(R.id.dStickerImageShadow);
        ImageView dRemoveBorderImageview = mDoubleNameView.findViewById(R.id.dRemoveBorderImageview);
        watermark = mDoubleNameView.findViewById(R.id.dWaterMark);
        hashtag = mDoubleNameView.findViewById(R.id.dHashTag);
        TextView dSqureImage = mDoubleNameView.findViewById(R.id.dSqureImage);
        LinearLayout dTextImageLiner = mDoubleNameView.findViewById(R.id.dTextImageLiner);

        firstSticker = mDoubleNameView.findViewById(R.id.dFirstStickerImage);
        firstSticker1 = mDoubleNameView.findViewById(R.id.dFirstStickerImage1);
        textSide = mDoubleNameView.findViewById(R.id.dStickerImageBg);
        stickerLayer = mDoubleNameView.findViewById(R.id.dStickerImageBg1);
        secondSticker = mDoubleNameView.findViewById(R.id.dSecondStickerImage);
        secondSticker1 = mDoubleNameView.findViewById(R.id.dSecondStickerImage1);
        centerSticker = mDoubleNameView.findViewById(R.id.dCenterStickerImage);
        centerSticker1 = mDoubleNameView.findViewById(R.id.dCenterStickerImage1);

        firstStickerShadow = mDoubleNameView.findViewById(R.id.dFirstStickerImageShadow);
        secondStickerShadow = mDoubleNameView.findViewById(R.id.dSecondStickerImageShadow);
        firstNameShadow = mDoubleNameView.findViewById(R.id.dFirstNameTextShadow);
        secondNameShadow = mDoubleNameView.findViewById(R.id.dSecondNameTextShadow);
        // A tap that reaches the bare sticker layer, not a sticker, takes the active sticker out
        // of edit mode.
        stickerLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deselectListener.onDeselect();
            }
        });
        // Fixed hashtag and watermark texts; each position branch then colours them to contrast
        // with the background it sets.
        hashtag.setText("#");
        watermark.setText("Name.Ly");
        firstNameText.setText(dFirstNameType);
        secondNameText.setText(dSecondNameType);

        // Each template position gets its own font, stickers and background scheme
        if (mPosition == 0) {
            // Positions 1, 6, 8 and 11 also copy the names and font into the shadow views. In
            // every other position the shadow views keep their layout text until the edit dialog's
            // OK copies the names into them.
            typeface = Typeface.createFromAsset(getAssets(), "font/chopinscript.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.heart3, firstSticker);
            AppUtils.loadImage(this, R.drawable.heart3, secondSticker);
            AppUtils.loadImage(this, R.drawable.heart4, secondSticker1);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.couple1));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.white));
            hashtag.setTextColor(getResources().getColor(R.color.black));
            watermark.setTextColor(getResources().getColor(R.color.black));
        } else if (mPosition == 1) {

            firstNameShadow.setText(dFirstNameType);
            secondNameShadow.setText(dSecondNameType);
            typeface = Typeface.createFromAsset(getAssets(), "font/aulyars_italic.otf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            firstNameShadow.setTypeface(typeface);
            secondNameShadow.setTypeface(typeface);
            // One gradient object, sized from the first shadow's text size, is shared by both
            // shadow paints, giving a gray-to-white fill behind the plain names.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, firstNameShadow.getTextSize(), getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);

            firstNameShadow.getPaint().setShader(linearGradient);
            secondNameShadow.getPaint().setShader(linearGradient);

            AppUtils.loadImage(this, R.drawable.fearther2, firstSticker);
            AppUtils.loadImage(this, R.drawable.fearther3, secondSticker);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.heart5));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 2) {
            typeface = Typeface.createFromAsset(getAssets(), "font/goodunicornregular.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.crown2, firstSticker);
            AppUtils.loadImage(this, R.drawable.crown3, secondSticker);
            AppUtils.loadImage(this, R.drawable.heart6, centerSticker);
            centerSticker1.setImageDrawable(getResources().getDrawable(R.drawable.couple2));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.white));
            hashtag.setTextColor(getResources().getColor(R.color.black));
            watermark.setTextColor(getResources().getColor(R.color.black));
        } else if (mPosition == 3) {
            typeface = Typeface.createFromAsset(getAssets(), "font/lobstertwo_italic.otf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.leftwing, firstSticker);
            AppUtils.loadImage(this, R.drawable.leftwing, firstSticker1);
            AppUtils.loadImage(this, R.drawable.leftwing, secondSticker);
            AppUtils.loadImage(this, R.drawable.leftwing, secondSticker1);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.heart7));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 4) {
            // Positions 4 and 14 load the same font file and differ only in their sticker images.
            typeface = Typeface.createFromAsset(getAssets(), "font/hashedbrowns_wyjgn.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.heart9, firstSticker);
            AppUtils.loadImage(this, R.drawable.heart8, secondSticker);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.weddingring));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 5) {
            typeface = Typeface.createFromAsset(getAssets(), "font/arellion.otf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.heartwing, firstSticker);
            AppUtils.loadImage(this, R.drawable.heart10, secondSticker);
            AppUtils.loadImage(this, R.drawable.heartwing, secondSticker1);
            AppUtils.loadImage(this, R.drawable.heart11, centerSticker);
            centerSticker1.setImageDrawable(getResources().getDrawable(R.drawable.lovethought));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.white));
            hashtag.setTextColor(getResources().getColor(R.color.black));
            watermark.setTextColor(getResources().getColor(R.color.black));
        } else if (mPosition == 6) {
            firstNameShadow.setText(dFirstNameType);
            secondNameShadow.setText(dSecondNameType);

            typeface = Typeface.createFromAsset(getAssets(), "font/quacker_vmavd.otf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            firstNameShadow.setTypeface(typeface);
            secondNameShadow.setTypeface(typeface);

            // Position 6 gives every name view and shadow its own pink-to-white gradient, each
            // sized from that view's own text size, so differently sized views each get a full
            // blend.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, firstNameText.getTextSize(), getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            firstNameText.getPaint().setShader(linearGradient);

            LinearGradient linearGradient1 = new LinearGradient(0, 0, 0, secondNameText.getTextSize(), getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            secondNameText.getPaint().setShader(linearGradient1);

            LinearGradient linearGradient2 = new LinearGradient(0, 0, 0, firstNameShadow.getTextSize(), getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            firstNameShadow.getPaint().setShader(linearGradient2);

            LinearGradient linearGradient3 = new LinearGradient(0, 0, 0, secondNameShadow.getTextSize(), getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
            secondNameShadow.getPaint().setShader(linearGradient3);


            AppUtils.loadImage(this, R.drawable.crown6, firstSticker);
            AppUtils.loadImage(this, R.drawable.crown6, firstStickerShadow);
            AppUtils.loadImage(this, R.drawable.crown5, secondSticker);
            AppUtils.loadImage(this, R.drawable.crown5, secondStickerShadow);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.crown14));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 7) {
            typeface = Typeface.createFromAsset(getAssets(), "font/race1branntchiseledncv_zvol.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.heart15));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.white));
            hashtag.setTextColor(getResources().getColor(R.color.black));
            watermark.setTextColor(getResources().getColor(R.color.black));
        } else if (mPosition == 8) {
            firstNameShadow.setText(dFirstNameType);
            secondNameShadow.setText(dSecondNameType);
            typeface = Typeface.createFromAsset(getAssets(), "font/rockoflf_bold.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            firstNameShadow.setTypeface(typeface);
            secondNameShadow.setTypeface(typeface);
            // Positions 8 and 11 build a separate gray-to-white gradient for each shadow, sized
            // from that shadow's own text size.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, firstNameShadow.getTextSize(), getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            firstNameShadow.getPaint().setShader(linearGradient);
            LinearGradient linearGradient1 = new LinearGradient(0, 0, 0, secondNameShadow.getTextSize(), getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            secondNameShadow.getPaint().setShader(linearGradient1);
            AppUtils.loadImage(this, R.drawable.crown15, firstSticker);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.couple3));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 9) {
            typeface = Typeface.createFromAsset(getAssets(), "font/newwaltdisneyfontregular_bpen.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.boyimage, firstSticker);
            AppUtils.loadImage(this, R.drawable.girlimage, secondSticker);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.heart16));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.white));
            hashtag.setTextColor(getResources().getColor(R.color.black));
            watermark.setTextColor(getResources().getColor(R.color.black));
        } else if (mPosition == 10) {
            typeface = Typeface.createFromAsset(getAssets(), "font/frozenneutra_axxg.otf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.fearther4, firstSticker);
            AppUtils.loadImage(this, R.drawable.fearther6, secondSticker);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.heart17));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 11) {
            firstNameShadow.setText(dFirstNameType);
            secondNameShadow.setText(dSecondNameType);

            typeface = Typeface.createFromAsset(getAssets(), "font/rockout_vvam.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            firstNameShadow.setTypeface(typeface);
            secondNameShadow.setTypeface(typeface);

            LinearGradient linearGradient = new LinearGradient(0, 0, 0, firstNameShadow.getTextSize(), getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            firstNameShadow.getPaint().setShader(linearGradient);

            LinearGradient linearGradient1 = new LinearGradient(0, 0, 0, secondNameShadow.getTextSize(), getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
            secondNameShadow.getPaint().setShader(linearGradient1);

            AppUtils.loadImage(this, R.drawable.rosrtree, firstSticker);
            AppUtils.loadImage(this, R.drawable.rosrtree, secondSticker);
            AppUtils.loadImage(this, R.drawable.roasering, secondSticker1);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.couple4));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 12) {
            typeface = Typeface.createFromAsset(getAssets(), "font/connie_lgwe.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.love4, firstSticker);
            AppUtils.loadImage(this, R.drawable.circle_bg_min, firstSticker1);
            AppUtils.loadImage(this, R.drawable.heart18, secondSticker);
            AppUtils.loadImage(this, R.drawable.circle_bg_min, secondSticker1);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.couple5));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 13) {
            typeface = Typeface.createFromAsset(getAssets(), "font/dream_her_ttf.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.heart19, firstSticker);
            AppUtils.loadImage(this, R.drawable.heart20, secondSticker);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.couple7));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        } else if (mPosition == 14) {
            typeface = Typeface.createFromAsset(getAssets(), "font/hashedbrowns_wyjgn.ttf");
            firstNameText.setTypeface(typeface);
            secondNameText.setTypeface(typeface);
            AppUtils.loadImage(this, R.drawable.wing2, firstSticker);
            AppUtils.loadImage(this, R.drawable.wing2, secondSticker);
            centerSticker.setImageDrawable(getResources().getDrawable(R.drawable.wing1));
            stickerLayer.setBackgroundColor(getResources().getColor(R.color.black));
            hashtag.setTextColor(getResources().getColor(R.color.white));
            watermark.setTextColor(getResources().getColor(R.color.white));
        }


        // The styled template is attached only now. A position outside 0 to 14 skips every branch,
        // so the layout's own fonts, images and background are kept.
        imageContainer.addView(mDoubleNameView);

        textStyleButton = findViewById(R.id.dTextStyle);
        textSizeButton = findViewById(R.id.dTextSize);
        textColorButton = findViewById(R.id.dTextColor);
        textStickerButton = findViewById(R.id.dTextSticker);
        textEditButton = findViewById(R.id.dTextEdit);

        SeekBar textSizeSeek = findViewById(R.id.dTextSizeSeek);
        saveButtonLayout = findViewById(R.id.dSaveImage);
        textSizeLayout = findViewById(R.id.dTextSizeLayout);

        // Opens a two-column font grid listing every file in the asset font folder;
        // TalvoroFontListener receives the pick. Like the other sheets, it first hides the size
        // slider.
        textStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSizeLayout.getVisibility() == View.VISIBLE) {
                    textSizeLayout.setVisibility(View.GONE);
                }
                dialog = new BottomSheetDialog(TalvoroEditImageActivity.this, R.style.AppBottomSheetDialogTheme);
                dialog.setContentView(R.layout.font_style_dialog);
                fontStyleRecycler = (RecyclerView) dialog.findViewById(R.id.dFontStyleRecycle);
                fontStyleRecycler.setLayoutManager(new GridLayoutManager(TalvoroEditImageActivity.this, 2));

                try {
                    // AssetManager.list returns names relative to the folder, so the loop below
                    // turns each "x.ttf" into "font/x.ttf", the same form of path used with
                    // createFromAsset above. The array is fetched again on every open, so each
                    // entry gets one prefix.
                    fontFiles = getAssets().list("font");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the listing fails on the first open, fontFiles stays null, no adapter is set
                // and the sheet opens empty.
                if (fontFiles != null) {
                    for (int i = 0; i < fontFiles.length; i++) {
                        fontFiles[i] = "font/" + fontFiles[i];
                    }
                    FontStyleAdapter adapter = new FontStyleAdapter(TalvoroEditImageActivity.this, fontFiles);
                    fontStyleRecycler.setLayoutManager(new GridLayoutManager(TalvoroEditImageActivity.this, 2));
                    fontStyleRecycler.setAdapter(adapter);
                    adapter.listener = new TalvoroFontListener(TalvoroEditImageActivity.this);
                }

                LinearLayout dCancel = dialog.findViewById(R.id.dCancel);
                dCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });


        // The size slider starts hidden; only the size button shows it, and the other buttons and
        // save hide it again.
        if (textSizeLayout.getVisibility() == View.VISIBLE) {
            textSizeLayout.setVisibility(View.GONE);
        }
        // Only shows the slider; pressing the button again does not toggle it off.
        textSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (textSizeLayout.getVisibility() == View.GONE) {
                    textSizeLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        // Range 0..100; the progress is set before the listener, so opening keeps the layout size.
        textSizeSeek.setMax(100);
        // The float extra is truncated, so 40.0f becomes progress 40, and a value above 100 is
        // held at the maximum by the SeekBar.
        textSizeSeek.setProgress((int) dFirstTextSize);
        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One slider drives all four views, so both names and their shadows always get the
                // same size; progress 0 sets size 0.
                firstNameText.setTextSize(progress);
                firstNameShadow.setTextSize(progress);
                secondNameText.setTextSize(progress);
                secondNameShadow.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Opens a sheet with a hidden row of the six gradients and a solid-colour option that
        // hands off to the colour picker dialog.
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSizeLayout.getVisibility() == View.VISIBLE) {
                    textSizeLayout.setVisibility(View.GONE);
                }

                dialog = new BottomSheetDialog(TalvoroEditImageActivity.this, R.style.AppBottomSheetDialogTheme);
                dialog.setContentView(R.layout.color_dialog);
                final LinearLayout dGradientColor = dialog.findViewById(R.id.dGradientColor);
                final LinearLayout dColor = dialog.findViewById(R.id.dColor);


                final RecyclerView dGradientRecycler = dialog.findViewById(R.id.dGradientRecyle);
                dGradientRecycler.setLayoutManager(new LinearLayoutManager(TalvoroEditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
                GradientColorAdapter colorAdapter = new GradientColorAdapter(TalvoroEditImageActivity.this, gradients);
                dGradientRecycler.setAdapter(colorAdapter);
                // Sets the picked gradient as the paint shader of all four views, sharing the same
                // shader object among them. The shader takes precedence over the text colour until
                // onColorSelected clears it.
                colorAdapter.listener = new GradientColorAdapter.OnColorClickListener() {
                    @Override
                    public void onColorClick(int position) {
                        firstNameText.getPaint().setShader(gradients.get(position));
                        firstNameShadow.getPaint().setShader(gradients.get(position));
                        secondNameText.getPaint().setShader(gradients.get(position));
                        secondNameShadow.getPaint().setShader(gradients.get(position));
                        dialog.dismiss();
                    }
                };
                // The gradient row starts hidden each time a new sheet opens and appears only
                // after the Gradient option is tapped.
                if (dGradientRecycler.getVisibility() == View.VISIBLE) {
                    dGradientRecycler.setVisibility(View.GONE);
                }

                dGradientColor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dGradientRecycler.getVisibility() == View.GONE) {
                            dGradientRecycler.setVisibility(View.VISIBLE);
                        }
                    }
                });


                dColor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dGradientRecycler.getVisibility() == View.VISIBLE) {
                            dGradientRecycler.setVisibility(View.GONE);
                        }
                        // The picker opens with the builder's defaults and reports back through
                        // onColorSelected or onDialogDismissed; this sheet is dismissed right
                        // after the picker is shown.
                        ColorPickerDialog.newBuilder().show(TalvoroEditImageActivity.this);
                        dialog.dismiss();
                    }
                });

                LinearLayout dCancel = dialog.findViewById(R.id.dCancel);
                dCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dGradientRecycler.getVisibility() == View.VISIBLE) {
                            dGradientRecycler.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Opens a three-column grid of 38 fixed sticker drawables; picking one adds a new sticker
        // view on top of stickerLayer and makes it the one being edited.
        textStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (textSizeLayout.getVisibility() == View.VISIBLE) {
                    textSizeLayout.setVisibility(View.GONE);
                }
                dialog = new BottomSheetDialog(TalvoroEditImageActivity.this, R.style.AppBottomSheetDialogTheme);
                dialog.setContentView(R.layout.sticker_dialog);

                stickerIds = new ArrayList<>();
                stickerIds.add(R.drawable.butter10);
                stickerIds.add(R.drawable.butter6);
                stickerIds.add(R.drawable.crown1);
                stickerIds.add(R.drawable.crown4);
                stickerIds.add(R.drawable.crown9);
                stickerIds.add(R.drawable.crown10);
                stickerIds.add(R.drawable.crown11);
                stickerIds.add(R.drawable.crown12);
                stickerIds.add(R.drawable.crown13);
                stickerIds.add(R.drawable.sticker_09);
                stickerIds.add(R.drawable.fearther);
                stickerIds.add(R.drawable.fearther1);
                stickerIds.add(R.drawable.fearther5);
                stickerIds.add(R.drawable.heart1);
                stickerIds.add(R.drawable.heart2);
                stickerIds.add(R.drawable.love1);
                stickerIds.add(R.drawable.love3);
                stickerIds.add(R.drawable.love12);
                stickerIds.add(R.drawable.love13);
                stickerIds.add(R.drawable.love15);
                stickerIds.add(R.drawable.lovebird3);
                stickerIds.add(R.drawable.roase);
                stickerIds.add(R.drawable.burnroase1);
                stickerIds.add(R.drawable.sticker_10);
                stickerIds.add(R.drawable.kitty1);
                stickerIds.add(R.drawable.kitty2);
                stickerIds.add(R.drawable.hallowon);
                stickerIds.add(R.drawable.hallowon1);
                stickerIds.add(R.drawable.hallowon2);
                stickerIds.add(R.drawable.hallowon3);
                stickerIds.add(R.drawable.wing3);
                stickerIds.add(R.drawable.wing4);
                stickerIds.add(R.drawable.wing5);
                stickerIds.add(R.drawable.wing7);
                stickerIds.add(R.drawable.sticker_01);
                stickerIds.add(R.drawable.sticker_02);
                stickerIds.add(R.drawable.image1);
                stickerIds.add(R.drawable.goggels1);

                stickerRecycler = dialog.findViewById(R.id.dStickerRecycle);
                stickerRecycler.setLayoutManager(new GridLayoutManager(TalvoroEditImageActivity.this, 3));
                StickerPickerAdapter stickerAdapter = new StickerPickerAdapter(TalvoroEditImageActivity.this, stickerIds);
                stickerRecycler.setAdapter(stickerAdapter);
                stickerAdapter.listener = new StickerPickerAdapter.StickerSelectListener() {
                    @Override
                    public void onStickerSelected(int position) {
                       // A fresh view is made for every pick, so picking the same drawable twice
                       // gives two independent stickers, and each listener below is bound to its
                       // own sticker.
                       EditableStickerView sticker = new EditableStickerView(TalvoroEditImageActivity.this);
                        selectedStickerId = stickerIds.get(position);
                        sticker.setImageResource(selectedStickerId);
                        sticker.setOperationListener(new EditableStickerView.StickerOperationListener() {
                            @Override
                            public void onRemove() {
                                // Removal drops the sticker from both the ordering list and the
                                // layer, so it is not drawn into a later save.
                                stickerViews.remove(sticker);
                                stickerLayer.removeView(sticker);
                            }

                            @Override
                            public void onSelect(EditableStickerView sticker) {
                                // Moves edit mode from the current active sticker to the tapped
                                // one, so only one sticker shows edit mode at a time.
                                activeSticker.setInEdit(false);
                                activeSticker = sticker;
                                sticker.setInEdit(true);
                            }

                            @Override
                            public void onBringToFront(EditableStickerView sticker) {
                                // This callback reorders only stickerViews: for [A, B, C],
                                // bringing A forward removes index 0 and appends it, giving [B, C,
                                // A], while bringing C, already last, leaves the list as it is.
                                int oldIndex = stickerViews.indexOf(sticker);
                                if (oldIndex != stickerViews.size() - 1) {
                                    stickerViews.add(stickerViews.remove(oldIndex));
                                }
                            }
                        });
                        // Each sticker view covers the whole layer.
                        stickerLayer.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        stickerViews.add(sticker);
                        // The previously active sticker leaves edit mode before the new one enters
                        // it.
                        if (activeSticker != null) {
                            activeSticker.setInEdit(false);
                        }
                        activeSticker = sticker;
                        sticker.setInEdit(true);
                        dialog.dismiss();
                    }
                };
                LinearLayout dCancel = dialog.findViewById(R.id.dCancel);
                dCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Opens a title-less dialog for retyping both names. setCancelable(false) means back and
        // outside taps do nothing, so only OK or Cancel closes it.
        textEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSizeLayout.getVisibility() == view.VISIBLE) {
                    textSizeLayout.setVisibility(view.GONE);
                }
                Dialog dialog = new Dialog(TalvoroEditImageActivity.this, R.style.WideDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.couple_name_edit_text_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                firstEditText = dialog.findViewById(R.id.dFirstEditTextName);
                // Snapshots the shown names, so pressing OK without typing writes them back
                // unchanged.
                firstName = firstNameText.getText().toString();
                secondName = secondNameText.getText().toString();
                // Each change copies the whole field into firstName. A field the user types into
                // and then clears leaves an empty string, which OK then shows as a blank name.
                firstEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        firstName = firstEditText.getText().toString();
                        System.out.println("DD->"+firstEditText);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

               secondEditText = dialog.findViewById(R.id.dSecondEditTextName);
                secondEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        secondName = secondEditText.getText().toString();
                        System.out.println("DD->"+secondEditText);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                LinearLayout okButton = dialog.findViewById(R.id.dEditOk);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // firstName and secondName start as the shown names when the dialog opens
                        // and change only when the user types, so a field left untouched keeps its
                        // name. Text and shadow get the same string so both layers show the same
                        // name.
                        firstNameText.setText(firstName);
                        firstNameShadow.setText(firstName);
                        secondNameText.setText(secondName);
                        secondNameShadow.setText(secondName);
                        dialog.dismiss();

                    }
                });

                // Cancel discards the typed values only in effect: firstName and secondName keep
                // them, but the next open resets both from the shown text before they are used.
                LinearLayout cancelButton = dialog.findViewById(R.id.dCancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        });

        // Hides the slider and takes the active sticker out of edit mode before capturing, so the
        // saved image shows stickers outside edit mode.
        saveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSizeLayout.getVisibility() == View.VISIBLE) {
                    textSizeLayout.setVisibility(View.GONE);
                }
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                // A new task per click, because an AsyncTask instance can be executed only once.
                new SaveImageTask(stickerLayer).execute();
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        // Posted so the body runs after the container has been attached and laid out, when
        // getWidth has a real value.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(TalvoroEditImageActivity.this);
                adView.setAdUnitId(getString(R.string.admob_banner_ads));
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // Adaptive banner sized to the container width (screen width if not laid out yet)
                DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                // Width in dp for the adaptive size: a 1080 px container at density 2.75 gives
                // 1080 / 2.75 = 392.7, truncated to 392. A width of 0, not yet measured, uses the
                // full screen width instead.
                int adWidth = (int) ((adWidthPixels == 0.0f ? outMetrics.widthPixels : adWidthPixels) / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(TalvoroEditImageActivity.this, adWidth);
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // The listener is attached after loadAd has been called.
                adView.setAdListener(new TalvoroEditAdListener(TalvoroEditImageActivity.this));
            }
        });
    }

    /**
     * Routes back presses through the dispatcher, so registered callbacks run first; with none
     * enabled, its fallback uses the base activity behaviour and does not call this override
     * again.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * A colour picker closed without a choice needs no action, because the text keeps its current
     * colour or gradient.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Clears each shader before setting the colour, because a gradient shader would otherwise keep
     * drawing over the new text colour. A gradient pick followed by red gives solid red names and
     * shadows. dialogId is ignored, since only one picker is ever opened.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        firstNameText.getPaint().setShader(null);
        firstNameText.setTextColor(color);
        firstNameShadow.getPaint().setShader(null);
        firstNameShadow.setTextColor(color);
        secondNameText.getPaint().setShader(null);
        secondNameText.setTextColor(color);
        secondNameShadow.getPaint().setShader(null);
        secondNameShadow.setTextColor(color);

    }

    /**
     * Saves the given frame as an image. It reads and writes activity state directly, such as
     * savedImagePath and the content resolver, so it must run while the activity is alive.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public final TalvoroEditImageActivity activity = TalvoroEditImageActivity.this;
        public FrameLayout frame;

        public SaveImageTask(FrameLayout frame) {
            this.frame = frame;
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * No background work is done: everything happens in onPostExecute, which runs on the main
         * thread where the frame can be drawn.
         */
        @Override
        public String doInBackground(Void... voids) {
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            // Renders the sticker layer to a bitmap and stores it as a JPEG
            FrameLayout frameLayout = frame;
            frameLayout.setDrawingCacheEnabled(true);

            // The bitmap matches the frame's current size; a frame not yet laid out has width or
            // height 0, and createBitmap then throws IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            frameLayout.draw(canvas);
            frameLayout.setDrawingCacheQuality(FrameLayout.DRAWING_CACHE_QUALITY_HIGH);

            // File names come from local time to the second, so two saves within the same second
            // share a name: createNewFile then returns false and the stream overwrites the first
            // file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String name = timeStamp + ".jpg";
            File sdCardDirectory = new File(StorageManager.getInstance().getPath(TalvoroEditImageActivity.this));

            if (!sdCardDirectory.exists()) {
                sdCardDirectory.mkdirs();
            }

            // The whole JPEG is encoded into memory at quality 100 before any file is opened, then
            // written in one call.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String filePath = sdCardDirectory.getAbsolutePath() + File.separator + name;

            try {
                File file = new File(filePath);
                file.createNewFile();

                try (FileOutputStream fo = new FileOutputStream(file)) {
                    fo.write(bytes.toByteArray());
                    fo.flush();
                }

                // Notify gallery of new image
                ContentValues mediaValues = new ContentValues();
                // Registers the file by its absolute path in the DATA column with a JPEG MIME
                // type, so the gallery can list it.
                mediaValues.put(MediaStore.Images.ImageColumns.DATA, filePath);
                mediaValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaValues);

                frameLayout.setDrawingCacheEnabled(false);
                Toast.makeText(TalvoroEditImageActivity.this,"Save Image",Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                // Only IOException is handled here. It is logged, and the empty path that follows
                // selects the error toast and skips sharing.
                Log.d("EditActivity", "savePhoto: " + e.getMessage());
                filePath = "";
            }

            savedImagePath = filePath;
            if (savedImagePath.equals("")) {
                Toast.makeText(TalvoroEditImageActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                // Sharing is requested only after a successful write, with EditCoupleShareListener
                // receiving the result.
                StorageManager.getInstance().requestShare(TalvoroEditImageActivity.this, new EditCoupleShareListener(this));
            }
        }
    }

    /**
     * Destroys the banner with the activity; the null check covers an activity closed before the
     * posted ad setup ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Pauses and resumes the banner with the activity, guarded by the same null check as
     * onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
