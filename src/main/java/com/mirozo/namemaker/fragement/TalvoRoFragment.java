/*
 * Builds a name-layout picker. onCreateView fills a vertical RecyclerView with fifteen layout
 * resources rendered by TalvoRoAdapter using the two names, and it rebuilds the adapter whenever
 * either name field changes. A banner AdView is created in a runnable posted to the ad container
 * and sized to the container's width. The fragment's pause, resume and destroy callbacks are
 * forwarded to that banner once it exists.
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

import com.mirozo.namemaker.R;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;


import app.talvoro.ui.TalvoRoAdapter;

import listener.BannerAdListener;

public class TalvoRoFragment extends Fragment {

    public static final int initialIndex = 0;
    public ArrayList<Integer> layoutIds;
    public EditText firstNameEdit, secondNameEdit;
    public RecyclerView recycler;
    /**
     * These default names are shown in every layout until the user types. When only one field
     * changes, the other name keeps its last value.
     */
    public String firstName = "King", secondName = "Queen";
    public FrameLayout adContainer;
    public AdView bannerAdView;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // bannerAdView is set only inside the runnable posted in onCreateView, so it can still be
        // null here if the fragment is destroyed before that runnable ran.
        AdView lifecycle = bannerAdView;
        if (lifecycle != null) {
            lifecycle.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // This uses the same null guard as onDestroy, so pause and resume do nothing until the
        // banner exists.
        AdView lifecycle = bannerAdView;
        if (lifecycle != null) {
            lifecycle.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AdView lifecycle = bannerAdView;
        if (lifecycle != null) {
            lifecycle.resume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.couple_name_fragment, container, false);
        firstNameEdit = rootView.findViewById(R.id.dFirstEditName);
        secondNameEdit = rootView.findViewById(R.id.dSecondEditName);
        recycler = rootView.findViewById(R.id.dLayoutRecycle);
        // Fifteen layout resources are added, and all of them are passed to the adapter.
        layoutIds = new ArrayList<>();
        layoutIds.clear();
        layoutIds.add(R.layout.activity_talvoro_layout1);
        layoutIds.add(R.layout.activity_talvoro_layout2);
        layoutIds.add(R.layout.activity_talvoro_layout3);
        layoutIds.add(R.layout.activity_talvoro_layout4);
        layoutIds.add(R.layout.activity_talvoro_layout5);
        layoutIds.add(R.layout.activity_talvoro_layout6);
        layoutIds.add(R.layout.activity_talvoro_layout7);
        layoutIds.add(R.layout.activity_talvoro_layout8);
        layoutIds.add(R.layout.activity_talvoro_layout9);
        layoutIds.add(R.layout.activity_talvoro_layout10);
        layoutIds.add(R.layout.activity_talvoro_layout11);
        layoutIds.add(R.layout.activity_talvoro_layout12);
        layoutIds.add(R.layout.activity_talvoro_layout13);
        layoutIds.add(R.layout.activity_talvoro_layout14);
        layoutIds.add(R.layout.activity_talvoro_layout15);

        // The first adapter renders the default names, because no text has been typed yet to
        // trigger the watchers.
        TalvoRoAdapter adapter = new TalvoRoAdapter(getActivity(), layoutIds, firstName, secondName);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);

        firstNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reads the whole field rather than the changed slice and builds a
                // fresh adapter with both current names on every keystroke, so every row is bound
                // again. For example, typing "Ann" builds three adapters.
                firstName = firstNameEdit.getText().toString();
                System.out.println("DD->" + firstName);
                TalvoRoAdapter adapter1 = new TalvoRoAdapter(getActivity(), layoutIds, firstName, secondName);
                recycler.setAdapter(adapter1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        secondNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the first watcher: only secondName changes, and firstName keeps its
                // latest value.
                secondName = secondNameEdit.getText().toString();
                System.out.println("DD->" + secondName);
                TalvoRoAdapter adapter1 = new TalvoRoAdapter(getActivity(), layoutIds, firstName, secondName);
                recycler.setAdapter(adapter1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_view_container);
        // Post the setup so the container has been measured before the ad size is computed.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Instantiate a AdView object.
                bannerAdView = new AdView(getActivity());

                bannerAdView.setAdUnitId(getString(R.string.admob_banner_ads));

                // Anything already in the container is cleared so only this banner is shown.
                adContainer.removeAllViews();
                adContainer.addView(bannerAdView);

                // Determine the screen width (less decorations) to use for the ad width.
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);
                float density = outMetrics.density;

                // getWidth returns pixels and is 0 if the container has not been laid out, in
                // which case the full screen width is used instead. Dividing by density gives dp:
                // for example, 1080 px at density 2.75 is 392.7, and the int cast truncates it to
                // 392.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);

                // The SDK is asked for an anchored adaptive banner size that fits this dp width in
                // the current orientation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
                bannerAdView.setAdSize(adSize);

                // Load the adView with an ad request.
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                bannerAdView.loadAd(adRequest);

                // Set the adView's AdListener.
                bannerAdView.setAdListener(new BannerAdListener(TalvoRoFragment.this));
            }
        });
        return rootView;
    }
}
