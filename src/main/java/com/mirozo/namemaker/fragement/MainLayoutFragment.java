/*
 * Shows a vertical list of 34 sticker layouts, each rendered with the text typed into a name
 * field, and an adaptive banner ad below them. onCreateView inflates the view, collects the layout
 * resource ids in display order and attaches a text watcher that rebuilds the list's adapter with
 * the current text on every change. The banner is built in a runnable posted to its container, so
 * it is sized after layout, and the pause, resume and destroy callbacks then act on that same
 * adView field.
 */
package com.mirozo.namemaker.fragement;

import util.AppUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.talvoro.ui.StickerAdapter;

import com.mirozo.namemaker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import listener.BannerAdListener;

import androidx.fragment.app.Fragment;

public class MainLayoutFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
   public  RecyclerView recyclerView;
 public   EditText nameInput;
 public ArrayList<Integer> layoutIds;
 /**
  * Initial text passed to the adapter, so every sticker shows this placeholder until the user
  * types.
  */
 public   String nameText="Name";
   public   FrameLayout adContainer;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle callback checks it
     * first.
     */
    public AdView adView;


    // Lifecycle callbacks are forwarded to the banner ad.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment can be destroyed before the posted runnable has executed, leaving adView
        // unset.
        if (adView!= null) {
            adView.destroy();
        }
    }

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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment,container,false);

          nameInput = view.findViewById(R.id.dEditName);



           recyclerView = view.findViewById(R.id.dLayoutRecycle);
        layoutIds = new ArrayList<>();
        layoutIds.clear();
        // The order of these adds is the order the stickers appear in the list, from the first
        // layout to the 34th.
        layoutIds.add(R.layout.activity_layout1);
        layoutIds.add(R.layout.activity_layout2);
        layoutIds.add(R.layout.activity_layout3);
        layoutIds.add(R.layout.activity_layout4);
        layoutIds.add(R.layout.activity_layout5);
        layoutIds.add(R.layout.activity_layout6);
        layoutIds.add(R.layout.activity_layout7);
        layoutIds.add(R.layout.activity_layout8);
        layoutIds.add(R.layout.activity_layout9);
        layoutIds.add(R.layout.activity_layout10);
        layoutIds.add(R.layout.activity_layout11);
        layoutIds.add(R.layout.activity_layout12);
        layoutIds.add(R.layout.activity_layout13);
        layoutIds.add(R.layout.activity_layout14);
        layoutIds.add(R.layout.activity_layout15);
        layoutIds.add(R.layout.activity_layout16);
        layoutIds.add(R.layout.activity_layout17);
        layoutIds.add(R.layout.activity_layout18);
        layoutIds.add(R.layout.activity_layout19);
        layoutIds.add(R.layout.activity_layout20);
        layoutIds.add(R.layout.activity_layout21);
        layoutIds.add(R.layout.activity_layout22);
        layoutIds.add(R.layout.activity_layout23);
        layoutIds.add(R.layout.activity_layout24);
        layoutIds.add(R.layout.activity_layout25);
        layoutIds.add(R.layout.activity_layout26);
        layoutIds.add(R.layout.activity_layout27);
        layoutIds.add(R.layout.activity_layout28);
        layoutIds.add(R.layout.activity_layout29);
        layoutIds.add(R.layout.activity_layout30);
        layoutIds.add(R.layout.activity_layout31);
        layoutIds.add(R.layout.activity_layout32);
        layoutIds.add(R.layout.activity_layout33);
        layoutIds.add(R.layout.activity_layout34);
        // The first adapter gets the starting nameText; later text changes replace this adapter
        // instead of updating it.
        StickerAdapter stickerAdapter = new StickerAdapter(getActivity(), layoutIds, nameText);
        // Vertical and not reversed, so the first id added sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(stickerAdapter);
      nameInput.addTextChangedListener(new TextWatcher() {
                                             @Override
                                             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                 // Reads the whole field content rather than the
                                                 // changed range, so the value always matches what is
                                                 // on screen.
                                                 nameText=nameInput.getText().toString();
                                                 System.out.println("DD->" + nameText);
                                                 // A new adapter per keystroke makes every visible
                                                 // item rebind with the new text.
                                                 StickerAdapter stickerAdapter = new StickerAdapter(getActivity(),layoutIds,nameText);
                                                 recyclerView.setAdapter(stickerAdapter);




                                             }

                                             @Override
                                             public void afterTextChanged(Editable s) {

                                             }
                                         }
        );
        adContainer=view.findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until after the view has been laid out, so the container
        // usually reports its measured width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        return view;
    }

    // Loads an adaptive banner sized to the container width (or the screen width before layout).
    private void loadBanner() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.admob_banner_ads));
        // Clears anything already in the container so only this new AdView is shown.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);
        float density = outMetrics.density;
        // getWidth returns pixels; a zero width means layout has not happened yet, so the full
        // screen width is used instead.
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the ad SDK; for example, 1080 px at density 2.75 gives 392.7,
        // which the int cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for this width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(),adWidth);
        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest;
        adRequest = builder.build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd is called, and it receives this fragment.
        adView.setAdListener(new BannerAdListener(this));
    }

















}
