/*
 * Turns a chosen template layout into an editable name picture: onCreate inflates the layout
 * passed in the intent, applies one of 34 preset styles picked by a position index, and puts the
 * result into the activity's own container. Bottom sheets and dialogs then change font, size,
 * colour or gradient, and stickers. Size, colour and name edits are applied to both nameText and
 * shadowText. The field currentSticker tracks the sticker in edit mode, and deselectCallback
 * clears it. Saving draws backgroundFrame into a bitmap on the UI thread, writes a JPEG, registers
 * it with MediaStore and hands off to a share request. A banner ad is created only after the ad
 * container has been laid out.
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
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.mirozo.namemaker.R;
import com.mirozo.namemaker.views.AutofitTextView;

import app.talvoro.ui.FontStyleAdapter;
import app.talvoro.ui.GradientColorAdapter;
import app.talvoro.ui.StickerPickerAdapter;

import app.listeners.EditImageAdListener;
import app.listeners.EditImageFontListener;
import app.listeners.EditImageShareListener;

import sticker.DeselectCallback;
import sticker.DragTouchListener;
import sticker.EditableStickerView;

import data.StorageManager;

import util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The activity acts as the ColorPickerDialogListener, so a colour chosen in the picker opened from
 * the colour sheet comes back through onColorSelected on this instance.
 */
public class EditImageActivity extends AppCompatActivity implements ColorPickerDialogListener {
    /**
     * This is the main name view found in the inflated template. Its text size at creation time
     * sets the height of every gradient in gradients.
     */
    public AutofitTextView nameText;
    public TextView versusText;
    public TextView waterMarkText;
    public TextView hashTagText;
    public ImageView stickerImage,bgStickerImage, stickerImage1, stickerImage2;
    /**
     * This is the fallback for the "Position" extra, and it selects the first preset in the
     * switch.
     */
    public static final int DEFAULT_INDEX = 0;
    public TextView shadowText;
    /**
     * Other code calls this whenever a tap or a colour pick should leave sticker editing. It only
     * turns off edit mode and does not forget which sticker was current.
     */
    public DeselectCallback deselectCallback = new DeselectCallback() {
        @Override
        public void onDeselect() {
            // The null check covers the time before any sticker has been picked, when
            // currentSticker has never been set.
            if (currentSticker != null) currentSticker.setInEdit(false);
        }
    };
    /**
     * This sticker view and stickerShadow are filled only by the presets that use a mirrored or
     * shadowed sticker (25, 27, 28 and 33).
     */
    public ImageView shadowSticker;
    public  ImageView stickerShadow;
    /**
     * This holds the sticker most recently added or selected. Once set, nothing resets it to null,
     * so the null checks elsewhere matter only before the first sticker is added.
     */
    public EditableStickerView currentSticker;
    /**
     * Each added sticker is appended here and removed again by its onRemove callback.
     * onBringToFront reorders this list only, not the children of backgroundFrame.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * This frame is the surface that gets saved. Picked stickers are added to it as children, and
     * tapping it clears sticker edit mode.
     */
    public FrameLayout backgroundFrame;
    public RecyclerView stickerRecycler,fontRecycler;
    public TextView squareView;
    /**
     * The gradients are built once in onCreate with a fixed vertical span equal to the text size
     * at that moment. Later size changes from the seek bar do not rebuild them.
     */
    public ArrayList<LinearGradient> gradients;
    public FrameLayout textStyleButton, textSizeButton, textColorButton, textStickerButton, textEditButton;
    public BottomSheetDialog sheetDialog;
    public SeekBar textSizeSeek;
    public EditText nameEditText;
    public LinearLayout saveButton;
    public LinearLayout textSizeLayout;
    /**
     * The array is refilled from the "font" asset folder each time the style sheet opens, and each
     * entry gets the "font/" prefix.
     */
    public String[] fontFiles;
    public LinearLayout textImageLayout;
    public Typeface typeface;
    /**
     * This holds the text typed in the edit dialog. OK copies it to both text views.
     */
    public String currentName;
    /**
     * This is the absolute path of the last saved JPEG, or "" when the save failed. The empty
     * value is what triggers the error toast.
     */
    public String savedPath;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * The list is rebuilt each time the sticker sheet opens. StickerPickerAdapter positions index
     * into it, so order here is the order of the grid.
     */
    public ArrayList<Integer> stickerIds;
    /**
     * This is the drawable resource of the last picked sticker, kept after the sticker view is
     * created.
     */
    public Integer selectedStickerRes;
    public LinearLayout imageContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        Intent intent = getIntent();
        // The layout resource comes from the intent. Every later view.findViewById call assumes
        // this template contains those ids, and a missing id gives null and a crash at first use,
        // such as the click listener on backgroundFrame.
        int imageSRC = intent.getIntExtra("LayoutImage", R.layout.activity_layout1);
        // Values from 0 to 33 match a preset below. Any other value matches no case and leaves the
        // template's XML styling unchanged.
        int position = intent.getIntExtra("Position", DEFAULT_INDEX);
        String name = intent.getStringExtra("Name");
        // This becomes the seek bar's starting progress through intValue, which truncates, so
        // 40.7f becomes 40.
        Float textSize = intent.getFloatExtra("Size", 40.0f);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root element's layout_ attributes. The view is
        // sized by imageContainer's default params when it is added after the switch.
        View view = inflater.inflate(imageSRC, null);
        // The template's own save and edit controls are hidden because this activity supplies its
        // own buttons for both.
        view.findViewById(R.id.dSave).setVisibility(View.GONE);
        view.findViewById(R.id.dEdit).setVisibility(View.GONE);
        // imageContainer comes from the activity's layout, not from the inflated template, which
        // is why it is looked up on the activity.
        imageContainer = findViewById(R.id.dSetImage);
        nameText = (AutofitTextView) view.findViewById(R.id.dNameText);
        gradients = new ArrayList<>();
        // Each gradient runs vertically from y=0 to y=text size in pixels, and CLAMP holds the end
        // colour past that point. With a 120 px text size, glyph rows at 120 px and below are
        // drawn fully in the second colour.
        gradients.add(new LinearGradient(0f, 0f, 0, nameText.getTextSize(), getResources().getColor(R.color.pink), getResources().getColor(R.color.rad), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, 0, nameText.getTextSize(), getResources().getColor(R.color.rad), getResources().getColor(R.color.black), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, 0, nameText.getTextSize(), getResources().getColor(R.color.black), getResources().getColor(R.color.yellow), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, 0, nameText.getTextSize(), getResources().getColor(R.color.blue1), getResources().getColor(R.color.blue), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, 0, nameText.getTextSize(), getResources().getColor(R.color.oreng1), getResources().getColor(R.color.blue), Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, 0, nameText.getTextSize(), getResources().getColor(R.color.purpul), getResources().getColor(R.color.yellow1), Shader.TileMode.CLAMP));
        versusText = (TextView) view.findViewById(R.id.dNameVs);
        stickerImage = (ImageView) view.findViewById(R.id.dStickerImage);
        bgStickerImage= (ImageView)view.findViewById(R.id.dStickerImageBg);
        backgroundFrame = (FrameLayout) view.findViewById(R.id.dStickerImageBg1);
        stickerImage1 = (ImageView) view.findViewById(R.id.dStickerImage1);
        stickerImage2 = (ImageView) view.findViewById(R.id.dStickerImage2);
        waterMarkText = (TextView) view.findViewById(R.id.dWaterMark);
        hashTagText = (TextView) view.findViewById(R.id.dHashTag);
        squareView = (TextView) view.findViewById(R.id.dSqureImage);
        textImageLayout = (LinearLayout) view.findViewById(R.id.dTextImageLiner);
        // shadowText is a second copy of the name. The size, colour, gradient and edit handlers
        // always update it together with nameText, and only some presets fill it at start.
        shadowText=(TextView) view.findViewById(R.id.textShadow);
        stickerShadow= (ImageView)view.findViewById(R.id.dStickerImageShadow);
        shadowSticker= (ImageView)view.findViewById(R.id.dStickerImageShadow1);
        ImageView removeBorderImage = (ImageView) view.findViewById(R.id.dRemoveBorderImageview);

        // A tap on the empty background takes the current sticker out of edit mode, so its frame
        // and handles disappear.
        backgroundFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectCallback.onDeselect();
            }
        });

        // The main sticker is draggable in every preset. stickerImage1, stickerImage2 and
        // stickerShadow get drag listeners only in the presets that use them.
        stickerImage.setOnTouchListener(new DragTouchListener());

        // The hashtag and watermark text is fixed for every template. The presets change only its
        // colour, choosing black or white to contrast with the background.
        hashTagText.setText("#");
        waterMarkText.setText("Name.Ly");
        // Preset 11 replaces this plain text with an underlined span, and the edit dialog's OK
        // later sets plain text again.
        nameText.setText(name);
        // Each position is a preset template: font, stickers, background and text colors.
        switch (position) {
            case 0: {
                // The text block is stretched to fill its parent. Presets 9, 10, 12, 13, 18, 22,
                // 25, 30 and 33 skip this step and keep the block's XML size.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                // The typeface is kept in a field, but later font picks go through
                // EditImageFontListener instead of this field.
                typeface = Typeface.createFromAsset(getAssets(), "font/quacker_vmavd.otf");
                nameText.setTypeface(typeface);
                AppUtils.loadImage(this,R.drawable.butter6, stickerImage);
                // This preset puts the artwork in bgStickerImage's background, while presets 14,
                // 15, 17 to 20 and 22 set it as that view's image.
                bgStickerImage.setBackground(getResources().getDrawable(R.drawable.bg14));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.white));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));
                break;
            }
            case 1: {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                    // Only presets 1, 25, 28, 29, 30 and 33 give shadowText the name at start. In
                    // the others it keeps the template's text until the edit dialog's OK writes to
                    // it.
                    shadowText.setText(name);
                    typeface = Typeface.createFromAsset(getAssets(), "font/capricasansitpersonaluse_vydw.ttf");
                nameText.setTypeface(typeface);
                shadowText.setTypeface(typeface);
                    // This shadow fades from white to gray.
                    LinearGradient mA = new LinearGradient(0f, 0f, 0,shadowText.getTextSize(), Color.WHITE, getResources().getColor(R.color.gray), Shader.TileMode.CLAMP);
                // A shader on the paint overrides the view's text colour until onColorSelected
                // clears it. The gradient's span is shadowText's text size at this moment.
                shadowText.getPaint().setShader(mA);

                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.burnroase1));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 2: {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/brotherhood_script.ttf");
                nameText.setTypeface(typeface);
                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.crown1));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.white));

                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));
                break;
            }
            case 3: {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                // This preset's second sticker can be dragged separately from the main one.
                stickerImage1.setOnTouchListener(new DragTouchListener());
                typeface = Typeface.createFromAsset(getAssets(), "font/fdiwiking_regular.otf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.goggels1, stickerImage);
                stickerImage1.setImageDrawable(getResources().getDrawable(R.drawable.image1));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.white));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));

                break;

            }
            case 4: {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                stickerImage1.setOnTouchListener(new DragTouchListener());
                typeface = Typeface.createFromAsset(getAssets(), "font/the_lastring.ttf");
                nameText.setTypeface(typeface);
                // Preset 4 is the only one that sets versusText: it gets its own typeface and the
                // fixed "VS" label between the two crowns.
                Typeface versusTypeface = Typeface.createFromAsset(getAssets(), "font/alvens.ttf");
                versusText.setTypeface(versusTypeface);
                versusText.setText("VS");

                AppUtils.loadImage(this,R.drawable.kingcrown, stickerImage);
                stickerImage1.setImageDrawable(getResources().getDrawable(R.drawable.queencrown));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.white));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));

                break;

            }
            case 5: {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/jacmax.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.hallowon, stickerImage);
                // A drawable replaces the plain colour here as the frame background, and it fills
                // the whole area that gets saved.
                backgroundFrame.setBackground(getResources().getDrawable(R.drawable.bg25));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));

                break;

            }
            case 6: {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/kingthings_hand.ttf");
                nameText.setTypeface(typeface);

                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.fearther5));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.white));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));
                break;
            }
            case 7: {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/arionna.ttf");
                nameText.setTypeface(typeface);

                // The two wing images are split across stickerImage1 and stickerImage, so in this
                // preset only stickerImage can be dragged.
                AppUtils.loadImage(this,R.drawable.wing3, stickerImage1);
                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.wing4));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;

            }
            case 8: {
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/greatvibes_regular.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.love1, stickerImage);
                backgroundFrame.setBackground(getResources().getDrawable(R.drawable.bg2));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }
            case 9: {
                // Presets 9 and 10 style only fonts, one sticker and colours, and leave the text
                // block at its XML size.
                typeface = Typeface.createFromAsset(getAssets(), "font/plazaavenuedemoregular.ttf");
                nameText.setTypeface(typeface);
                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.bg27));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }
            case 10:{
                typeface = Typeface.createFromAsset(getAssets(), "font/plazaavenuedemoregular.ttf");
                nameText.setTypeface(typeface);
                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.wing5));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }
            case 11:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                // The underline covers the whole name, from index 0 to its length. This replaces
                // the plain text set earlier, so only this preset starts underlined.
                SpannableString Str = new SpannableString(name);
                Str.setSpan(new UnderlineSpan(), 0, Str.length(), 0);
                nameText.setText(Str);
                typeface = Typeface.createFromAsset(getAssets(), "font/baliung.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.crown4, stickerImage);
                backgroundFrame.setBackground(getResources().getDrawable(R.drawable.bg28));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));
                break;
            }

            case 12:{
                typeface = Typeface.createFromAsset(getAssets(), "font/jasmine_daily.ttf");
                nameText.setTypeface(typeface);
                // stickerImage1 gets an image here but no drag listener, so it stays fixed while
                // stickerImage can move.
                AppUtils.loadImage(this,R.drawable.butter10, stickerImage);
                stickerImage1.setImageDrawable(getResources().getDrawable(R.drawable.butter11));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }

            case 13:{
                typeface = Typeface.createFromAsset(getAssets(), "font/wildeoo_free.ttf");
                nameText.setTypeface(typeface);
                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.love13));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 14:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                // Both stickers of this preset are draggable, and bgStickerImage carries the
                // backdrop artwork.
                stickerImage1.setOnTouchListener(new DragTouchListener());
                typeface = Typeface.createFromAsset(getAssets(), "font/chopinscript.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.indian1, stickerImage);
                AppUtils.loadImage(this,R.drawable.indian2, stickerImage1);
                bgStickerImage.setImageDrawable(getResources().getDrawable(R.drawable.indianbg1));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }
            case 15:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                stickerImage1.setOnTouchListener(new DragTouchListener());
                typeface = Typeface.createFromAsset(getAssets(), "font/aulyars_italic.otf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.wing7, stickerImage);
                AppUtils.loadImage(this,R.drawable.heart1, stickerImage1);
                bgStickerImage.setImageDrawable(getResources().getDrawable(R.drawable.roasebg1));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }
            case 16:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                // Preset 16 is the only one that uses stickerImage2, and all three stickers in it
                // are draggable.
                stickerImage1.setOnTouchListener(new DragTouchListener());
                stickerImage2.setOnTouchListener(new DragTouchListener());
                typeface = Typeface.createFromAsset(getAssets(), "font/samureix_regular.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.hallowon1, stickerImage);
                AppUtils.loadImage(this,R.drawable.hallowon2, stickerImage1);
                AppUtils.loadImage(this,R.drawable.hallowon3, stickerImage2);
                backgroundFrame.setBackground(getResources().getDrawable(R.drawable.scarybg1));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));

                break;

            }
            case 17:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/angelynn.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.love15, stickerImage);
               bgStickerImage.setImageDrawable(getResources().getDrawable(R.drawable.bg31));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 18:{
                typeface = Typeface.createFromAsset(getAssets(), "font/alvens.ttf");
                nameText.setTypeface(typeface);

                bgStickerImage.setImageDrawable(getResources().getDrawable(R.drawable.bg32));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 19:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/plazaavenuedemoregular.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.kitty1, stickerImage);
                bgStickerImage.setImageDrawable(getResources().getDrawable(R.drawable.bg35));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 20:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/dream_her_ttf.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.kitty2, stickerImage);
                bgStickerImage.setImageDrawable(getResources().getDrawable(R.drawable.bg36));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 21:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/kingthings_hand.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.crown7, stickerImage);
               backgroundFrame.setBackground(getResources().getDrawable(R.drawable.bg12));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 22:{
                typeface = Typeface.createFromAsset(getAssets(), "font/simply_rounded.ttf");
                nameText.setTypeface(typeface);
                AppUtils.loadImage(this,R.drawable.birthday3, stickerImage);
                bgStickerImage.setImageDrawable(getResources().getDrawable(R.drawable.birthday2));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.white));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));
                break;
            }

            case 23:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);
                typeface = Typeface.createFromAsset(getAssets(), "font/rockoflf_bold.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.love3, stickerImage);
                backgroundFrame.setBackground(getResources().getDrawable(R.drawable.bg5));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 24:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                stickerImage1.setOnTouchListener(new DragTouchListener());

                typeface = Typeface.createFromAsset(getAssets(), "font/font25.ttf");
                nameText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.lovebird3, stickerImage);
                stickerImage1.setImageDrawable(getResources().getDrawable(R.drawable.love12));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.white));
                hashTagText.setTextColor(getResources().getColor(R.color.black));
                waterMarkText.setTextColor(getResources().getColor(R.color.black));
                break;
            }

            case 25: {

                // stickerShadow is dragged on its own. The same crown is loaded into stickerImage
                // and stickerShadow, so one copy can be moved against the other.
                stickerShadow.setOnTouchListener(new DragTouchListener());
                shadowText.setText(name);
                typeface = Typeface.createFromAsset(getAssets(), "font/kingthings_hand.ttf");
                nameText.setTypeface(typeface);
                shadowText.setTypeface(typeface);

                AppUtils.loadImage(this,R.drawable.crown11, stickerImage);

                stickerImage1.setImageDrawable(getResources().getDrawable(R.drawable.circle_bg_min));
                stickerShadow.setImageDrawable(getResources().getDrawable(R.drawable.crown11));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }
            case 26:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                typeface = Typeface.createFromAsset(getAssets(), "font/enjelinademo_vgzdz.ttf");
                nameText.setTypeface(typeface);

                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.fearther));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }
            case 27:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                typeface = Typeface.createFromAsset(getAssets(), "font/cinderelapersonaluseregular_rdvm.ttf");
                nameText.setTypeface(typeface);
                AppUtils.loadImage(this,R.drawable.heart2, stickerImage);
               stickerImage1.setImageDrawable(getResources().getDrawable(R.drawable.circle));
                // stickerImage1 and stickerShadow get the same circle drawable, but in this preset
                // neither one gets a drag listener.
                stickerShadow.setImageDrawable(getResources().getDrawable(R.drawable.circle));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 28:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                shadowText.setText(name);
                typeface = Typeface.createFromAsset(getAssets(), "font/enjelinademo_vgzdz.ttf");
                nameText.setTypeface(typeface);
                shadowText.setTypeface(typeface);
                // Preset 28 is the only preset that puts a shader on nameText. Separate but
                // identical pink-to-white gradients are used for the two views, each spanning
                // shadowText's text size.
                LinearGradient mA = new LinearGradient(0f, 0f, 0,shadowText.getTextSize(), getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
                shadowText.getPaint().setShader(mA);
                LinearGradient mB = new LinearGradient(0f, 0f, 0,shadowText.getTextSize(), getResources().getColor(R.color.pink), Color.WHITE, Shader.TileMode.CLAMP);
                nameText.getPaint().setShader(mB);
                AppUtils.loadImage(this,R.drawable.fearther1, stickerImage);
                stickerImage1.setImageDrawable(getResources().getDrawable(R.drawable.sticker_07));
                stickerShadow.setImageDrawable(getResources().getDrawable(R.drawable.sticker_07));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }

            case 29:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                shadowText.setText(name);
                typeface = Typeface.createFromAsset(getAssets(), "font/sfspeedwaystar.ttf");
                nameText.setTypeface(typeface);
                shadowText.setTypeface(typeface);


                // Presets 29, 30 and 33 share this gray1-to-white shadow gradient, and the main
                // name keeps its plain text colour.
                LinearGradient mA = new LinearGradient(0f, 0f, 0f,shadowText.getTextSize(), getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);

                shadowText.getPaint().setShader(mA);

                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.sticker_02));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }
            case 30:{

                shadowText.setText(name);
                typeface = Typeface.createFromAsset(getAssets(), "font/hashedbrowns_wyjgn.ttf");
                nameText.setTypeface(typeface);
                shadowText.setTypeface(typeface);
                LinearGradient mA = new LinearGradient(0f, 0f, 0f,shadowText.getTextSize(), getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);
                shadowText.getPaint().setShader(mA);

                // Only this preset fills squareView, using setBackgroundDrawable to give it a
                // square frame behind the name.
                squareView.setBackgroundDrawable(getResources().getDrawable(R.drawable.squre));
                stickerImage.setImageDrawable(getResources().getDrawable( R.drawable.roase));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;

            }
            case 31:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                typeface = Typeface.createFromAsset(getAssets(), "font/beautifulpeoplepersonaluse_de0g.ttf");
                nameText.setTypeface(typeface);
                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.crown12));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
            case 32:{
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                textImageLayout.setLayoutParams(param);

                typeface = Typeface.createFromAsset(getAssets(), "font/makeuppersonaluseregular_8vpz.ttf");
                nameText.setTypeface(typeface);
                stickerImage.setImageDrawable(getResources().getDrawable(R.drawable.crown13));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));
                break;
            }
             case 33:{

                shadowText.setText(name);
                typeface = Typeface.createFromAsset(getAssets(), "font/lobstertwo_italic.otf");
                nameText.setTypeface(typeface);
                shadowText.setTypeface(typeface);
                LinearGradient mA = new LinearGradient(0f, 0f, 0f,shadowText.getTextSize(), getResources().getColor(R.color.gray1), Color.WHITE, Shader.TileMode.CLAMP);

                shadowText.getPaint().setShader(mA);

                // The same wing drawable goes into four image views. Three are loaded through
                // AppUtils and shadowSticker is set directly.
                AppUtils.loadImage(this,R.drawable.leftwing, bgStickerImage);
                AppUtils.loadImage(this,R.drawable.leftwing, stickerImage1);
                AppUtils.loadImage(this,R.drawable.leftwing, stickerShadow);
                shadowSticker.setImageDrawable(getResources().getDrawable(R.drawable.leftwing));
                backgroundFrame.setBackgroundColor(getResources().getColor(R.color.black));
                hashTagText.setTextColor(getResources().getColor(R.color.white));
                waterMarkText.setTextColor(getResources().getColor(R.color.white));

                break;
            }

            }

        // The template joins the screen only after the preset has styled it.
        imageContainer.addView(view);
        // From here on the buttons come from the activity layout, which holds the editing toolbar,
        // the size slider and the save button.
        textStyleButton = (FrameLayout) findViewById(R.id.dTextStyle);
        textSizeButton = (FrameLayout) findViewById(R.id.dTextSize);
        textColorButton = (FrameLayout) findViewById(R.id.dTextColor);
        textStickerButton = (FrameLayout) findViewById(R.id.dTextSticker);
        textEditButton = (FrameLayout) findViewById(R.id.dTextEdit);
        textSizeSeek = (SeekBar) findViewById(R.id.dTextSizeSeek);
        saveButton = findViewById(R.id.dSaveImage);
        textSizeLayout = findViewById(R.id.dTextSizeLayout);
        textStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tool except the size button first hides the size slider, so at most one
                // editing control is open at a time.
                if (textSizeLayout.getVisibility() == View.VISIBLE)
                    textSizeLayout.setVisibility(View.GONE);
                // A new sheet is created on each click and stored in sheetDialog. The cancel and
                // selection handlers dismiss whichever sheet is newest.
                sheetDialog = new BottomSheetDialog(EditImageActivity.this, R.style.AppBottomSheetDialogTheme);
                sheetDialog.setContentView(R.layout.font_style_dialog);
                fontRecycler = sheetDialog.findViewById(R.id.dFontStyleRecycle);
                fontRecycler.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 2));
                try {
                    // AssetManager.list returns a new array of bare file names on each successful
                    // call. On an IOException the field keeps whatever it held before, and when
                    // that is null no adapter is set.
                    fontFiles = getAssets().list("font");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (fontFiles != null) {
                    for (int i = 0; i < fontFiles.length; i++)
                        fontFiles[i] = "font/" + fontFiles[i];
                    FontStyleAdapter adapter = new FontStyleAdapter(EditImageActivity.this, fontFiles);
                    fontRecycler.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 2));
                    fontRecycler.setAdapter(adapter);
                    // The listener is attached after setAdapter. A font tap is handled by
                    // EditImageFontListener, which receives this activity.
                    adapter.listener = new EditImageFontListener(EditImageActivity.this);
                }
                LinearLayout cancel = sheetDialog.findViewById(R.id.dCancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sheetDialog.dismiss();
                    }
                });
                sheetDialog.show();
            }
        });
        // The slider starts hidden, and only the size button shows it.
        if (textSizeLayout.getVisibility() == View.VISIBLE)
            textSizeLayout.setVisibility(View.GONE);
        textSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button can only show the slider. It is hidden again when another tool opens
                // or when saving starts.
                if (textSizeLayout.getVisibility() == View.GONE)
                    textSizeLayout.setVisibility(View.VISIBLE);

            }
        });

        // The range is 0 to 100. setMin exists only from API 26, and on older versions the minimum
        // is already 0.
        textSizeSeek.setMax(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textSizeSeek.setMin(0);
        }

        // Progress is set before the listener is attached, so this start value does not resize the
        // text. The template's size stays until the user moves the slider, and values above 100
        // are clamped to the maximum.
        textSizeSeek.setProgress(textSize.intValue());

        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // TextView.setTextSize(float) treats the value as sp, so progress 40 gives 40 sp
                // on both views. The existing gradients keep their original span.
                nameText.setTextSize(progress);
                shadowText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSizeLayout.getVisibility() == View.VISIBLE)
                    textSizeLayout.setVisibility(View.GONE);
                sheetDialog = new BottomSheetDialog(EditImageActivity.this, R.style.AppBottomSheetDialogTheme);
                sheetDialog.setContentView(R.layout.color_dialog);
                LinearLayout cancel = sheetDialog.findViewById(R.id.dCancel);
                // The sheet offers two paths: "open" shows the gradient row, and "normal" launches
                // the solid colour picker.
                LinearLayout open = sheetDialog.findViewById(R.id.dGradientColor);
                LinearLayout normal = sheetDialog.findViewById(R.id.dColor);
                RecyclerView recyclerView = sheetDialog.findViewById(R.id.dGradientRecyle);

                recyclerView.setLayoutManager(new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
                GradientColorAdapter adapter = new GradientColorAdapter(EditImageActivity.this, gradients);
                recyclerView.setAdapter(adapter);
                // A gradient tap deselects the sticker, puts the same shader instance on both text
                // views, and closes the sheet. The shader overrides any solid colour until a
                // picker colour clears it.
                adapter.listener = new GradientColorAdapter.OnColorClickListener() {
                    @Override
                    public void onColorClick(int position) {
                        deselectCallback.onDeselect();
                        nameText.getPaint().setShader(gradients.get(position));
                        shadowText.getPaint().setShader(gradients.get(position));
                        sheetDialog.dismiss();
                    }
                };
                // The gradient row starts hidden each time the sheet opens, and the "open" option
                // reveals it.
                if (recyclerView.getVisibility() == View.VISIBLE)
                    recyclerView.setVisibility(View.GONE);
                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (recyclerView.getVisibility() == View.GONE)
                            recyclerView.setVisibility(View.VISIBLE);
                    }
                });
                normal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (recyclerView.getVisibility() == View.VISIBLE)
                            recyclerView.setVisibility(View.GONE);
                        // The picker reports back through onColorSelected on this activity. The
                        // sheet is dismissed at once and does not wait for the pick.
                        ColorPickerDialog.newBuilder().show(EditImageActivity.this);
                        sheetDialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (recyclerView.getVisibility() == View.VISIBLE)
                            recyclerView.setVisibility(View.GONE);
                        sheetDialog.dismiss();
                    }
                });
                sheetDialog.show();
            }
        });
        textStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSizeLayout.getVisibility() == View.VISIBLE)
                    textSizeLayout.setVisibility(View.GONE);
                sheetDialog = new BottomSheetDialog(EditImageActivity.this, R.style.AppBottomSheetDialogTheme);
                sheetDialog.setContentView(R.layout.sticker_dialog);
                // The list is rebuilt on every opening, so an earlier list is replaced along with
                // its positions.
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
                stickerRecycler = sheetDialog.findViewById(R.id.dStickerRecycle);
                // The grid shows three stickers per row, and the adapter reports the tapped index
                // into stickerIds.
                stickerRecycler.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 3));
                StickerPickerAdapter adapter = new StickerPickerAdapter(EditImageActivity.this, stickerIds);
                stickerRecycler.setAdapter(adapter);
                LinearLayout cancel = sheetDialog.findViewById(R.id.dCancel);
                adapter.listener = new StickerPickerAdapter.StickerSelectListener() {
                    @Override
                    public void onStickerSelected(int position) {
                        // Each pick creates a new, separate sticker view. Picking the same sticker
                        // twice adds two independent copies.
                        final EditableStickerView stickerView = new EditableStickerView(EditImageActivity.this);
                        selectedStickerRes = stickerIds.get(position);
                        stickerView.setImageResource(selectedStickerRes);
                        stickerView.setOperationListener(new EditableStickerView.StickerOperationListener() {
                            @Override
                            public void onRemove() {
                                // Removal takes the view out of both the order list and the frame,
                                // so the list keeps matching the frame's sticker children.
                                stickerViews.remove(stickerView);
                                backgroundFrame.removeView(stickerView);
                            }

                            @Override
                            public void onSelect(EditableStickerView view) {
                                // currentSticker is set whenever a sticker is added, so it is
                                // non-null by the time any sticker reports a selection. Only the
                                // newly selected sticker is left in edit mode.
                                currentSticker.setInEdit(false);
                                currentSticker = view;
                                currentSticker.setInEdit(true);

                            }

                            @Override
                            public void onBringToFront(EditableStickerView view) {
                                // Moving a sticker to the end of the list makes it last in order:
                                // with [A, B, C], bringing A forward gives [B, C, A], and a
                                // sticker already last is left as is.
                                int current = stickerViews.indexOf(view);
                                if (current != stickerViews.size() - 1) {
                                    EditableStickerView stickerTemp = (EditableStickerView) stickerViews.remove(current);
                                    stickerViews.add(stickerViews.size(), stickerTemp);
                                }
                            }
                        });

                        // The sticker view fills the whole frame and draws its bitmap inside that
                        // area.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        // Adding the sticker to backgroundFrame makes it part of the saved image,
                        // because the save step draws this frame.
                        backgroundFrame.addView(stickerView, params);
                        stickerViews.add(stickerView);

                        // The previous sticker leaves edit mode before the new one takes over, so
                        // only one sticker shows edit controls.
                        if (currentSticker != null)
                            currentSticker.setInEdit(false);
                        currentSticker = stickerView;
                        currentSticker.setInEdit(true);
                        sheetDialog.dismiss();
                    }
                };
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sheetDialog.dismiss();
                    }
                });


                sheetDialog.show();
            }
        });
        textEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSizeLayout.getVisibility() == View.VISIBLE)
                    textSizeLayout.setVisibility(View.GONE);

                // The dialog cannot be cancelled with back or an outside tap, so it closes only
                // through OK or Cancel.
                final Dialog dialog=new Dialog(EditImageActivity.this,R.style.WideDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.edit_text_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                nameEditText=(EditText) dialog.findViewById(R.id.dEditTextName);
                // currentName is reset to the shown text each time the dialog opens, so an earlier
                // unconfirmed edit cannot carry over.
                currentName=nameText.getText().toString();
                nameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // currentName starts as the shown name when the dialog opens and changes
                        // only while typing, so OK without typing keeps the name.
                        currentName=nameEditText.getText().toString();
                        System.out.println("DD->"+nameEditText);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                final LinearLayout ok = dialog.findViewById(R.id.dEditOk);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // OK writes plain text to both views. An underline or other span from
                        // preset 11 is lost once the name is confirmed.
                        nameText.setText(currentName);
                        shadowText.setText(currentName);
                        dialog.dismiss();
                    }
                });
                LinearLayout cancel=dialog.findViewById(R.id.dCancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel closes the dialog without touching either text view. The typed
                        // value stays only in currentName until the next opening resets it.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSizeLayout.getVisibility() == View.VISIBLE)
                    textSizeLayout.setVisibility(View.GONE);
                // The sticker leaves edit mode before capture, so its frame and handles are not
                // drawn into the saved bitmap.
                if (currentSticker != null) currentSticker.setInEdit(false);
                // Only backgroundFrame and its children are rendered. Anything outside that frame
                // is not in the picture.
                SaveImageTask saveImageTask = new SaveImageTask(backgroundFrame);
                saveImageTask.execute();
            }
        });
        initBannerAd();
    }

    /**
     * doInBackground does no work and returns "". Rendering, writing and registration all happen
     * in onPostExecute on the UI thread, where the view tree is drawn.
     */
    public class SaveImageTask extends AsyncTask<Void, Integer, String> {
        public final EditImageActivity activity = EditImageActivity.this;
        public FrameLayout frameToSave;

        public SaveImageTask(FrameLayout intentData) {
            frameToSave = intentData;
        }


        @Override
        public void onPreExecute() {


        }

        @Override
        public String doInBackground(Void... intentData) {

            return "";
        }

        @Override
        public void onPostExecute(String mFileTemp) {
            // The bitmap comes from draw(canvas) and not from the drawing cache. The cache flags
            // set here are turned off again only when the save succeeds.
            frameToSave.setDrawingCacheEnabled(true);

            // The bitmap matches the frame's current size in pixels. If the frame has not been
            // laid out and width or height is 0, createBitmap throws.
            Bitmap returnedBitmap = Bitmap.createBitmap(frameToSave.getWidth(), frameToSave.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(returnedBitmap);

            frameToSave.draw(canvas);

            frameToSave.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


            // The name is a local-time stamp down to the second. Two saves in the same second get
            // the same file name, and the second write replaces the first file's bytes.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());

            String fileName = timeStamp + ".jpg";

            // StorageManager supplies the target directory, which is created if missing. mkdirs'
            // result is not checked, so a failure shows up later as an IOException from the file
            // calls.
            File sd = new File(StorageManager.getInstance().getPath(EditImageActivity.this));

            if (!sd.exists()) {

                sd.mkdirs();
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The JPEG is written at quality 100. JPEG has no alpha channel, so transparent pixels
            // in the frame are not kept as transparent.
            returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            File file;

            String picturePath="";
            try {

                picturePath=sd.getAbsolutePath() + File.separator + fileName;

                file=new File(picturePath);

                // createNewFile returns false when the file already exists. That is harmless
                // because the FileOutputStream truncates and overwrites it.
                file.createNewFile();
                // try-with-resources closes the stream even when write or flush throws. The
                // IOException then reaches the catch below.
                try (FileOutputStream fo = new FileOutputStream(file)) {
                    fo.write(bytes.toByteArray());
                    fo.flush();
                }

                ContentValues values=new ContentValues();
                // The path is recorded in the DATA column with a JPEG MIME type and inserted into
                // external images, so media browsers can list the new file.
                values.put(MediaStore.Images.Media.DATA,picturePath);
                values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");

                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);

                frameToSave.setDrawingCacheEnabled(false);

                // The success toast is shown inside the try block, so it appears only when every
                // step above completed without an IOException.
                Toast.makeText(EditImageActivity.this, "Save Image", Toast.LENGTH_SHORT).show();


            } catch (IOException e) {
                Log.d("EditActivity", "savePhoto: "+e.getMessage()+"") ;
                // Any IOException empties the path, and the check below turns that into the error
                // toast in place of a share.
                picturePath = "";
            }

            savedPath=picturePath;

            if (savedPath.equals("")) {
                Toast.makeText(EditImageActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            }
            else {
                // A share is requested only after a successful save. EditImageShareListener
                // receives this task, which exposes the activity through its activity field.
                StorageManager.getInstance().requestShare(EditImageActivity.this, new EditImageShareListener(this));
            }
        }
    }


    @Override
    public void onColorSelected(int dialogId, int color) {
        // The shader is cleared first because a gradient shader from the colour sheet or preset 28
        // would otherwise hide the new solid colour.
        nameText.getPaint().setShader(null);
        nameText.setTextColor(color);
        shadowText.getPaint().setShader(null);
        shadowText.setTextColor(color);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initBannerAd(){
        // post delays ad creation until the container has been laid out, so loadBanner can usually
        // read a real width.
        adContainer = findViewById(R.id.ad_view_container);
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
    }

    private void loadBanner() {
        // A new AdView is made on each call, and clearing the container first leaves only one
        // banner in it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ads));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Adaptive banner width: container width, or screen width if not laid out yet.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // If the container still reports width 0, the full screen width is used.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels become density-independent units by dividing by density: 1080 px at density 3.0
        // gives 360 dp for the adaptive size request.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();


        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The listener is attached after loadAd, and EditImageAdListener receives this activity.
        adView.setAdListener(new EditImageAdListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView stays null until the posted loadBanner runs, so each lifecycle forward checks for
        // null before calling the ad view.
        if (adView != null)
            adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep the banner's activity tied to whether this
        // screen is in the foreground.
        if (adView != null)
            adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
