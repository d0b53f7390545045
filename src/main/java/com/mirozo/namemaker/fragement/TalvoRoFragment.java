package com.mirozo.namemaker.fragement;

import a2.AppUtils;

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

import g3.e_2;
import g3.f_2;
import g3.h_2;
import g3.j_2;

import java.util.ArrayList;

import w0.m_2;

import app.talvoro.ui.TalvoRoAdapter;

import y5.BannerAdListener;

/**
 * Two name fields drive a list of fifteen layout previews, with an adaptive banner below.
 */
public class TalvoRoFragment extends m_2 {

    public static final int initialIndex = 0;
    public ArrayList<Integer> layoutIds;
    public EditText firstNameEdit, secondNameEdit;
    public RecyclerView recycler;
    /**
     * Defaults shown in the previews until the user types.
     */
    public String firstName = "King", secondName = "Queen";
    public FrameLayout adContainer;
    public h_2 bannerAdView;

    /**
     * bannerAdView is null until the posted setup has run, so each lifecycle callback checks
     * before forwarding.
     */
    @Override
    public void Q() {
        this.E = true;

        j_2 lifecycle = bannerAdView;
        if (lifecycle != null) {
            lifecycle.a();
        }
    }

    @Override
    public void Y() {
        this.E = true;

        j_2 lifecycle = bannerAdView;
        if (lifecycle != null) {
            lifecycle.c();
        }
    }

    @Override
    public void c0() {
        this.E = true;

        j_2 lifecycle = bannerAdView;
        if (lifecycle != null) {
            lifecycle.d();
        }
    }

    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.couple_name_fragment, container, false);
        firstNameEdit = rootView.findViewById(R.id.dFirstEditName);
        secondNameEdit = rootView.findViewById(R.id.dSecondEditName);
        recycler = rootView.findViewById(R.id.dLayoutRecycle);
        layoutIds = new ArrayList<>();
        layoutIds.clear();
        // The order of these ids is the order of the previews in the list.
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

        TalvoRoAdapter adapter = new TalvoRoAdapter(g(), layoutIds, firstName, secondName);
        recycler.setLayoutManager(new LinearLayoutManager(g(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);

        firstNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter was given the name strings, not these fields. Because strings are
                // immutable, a new adapter with both current names is needed to show the edit.
                firstName = firstNameEdit.getText().toString();
                System.out.println(AppUtils.newStringBuilder("DD->").append(firstName).toString());
                TalvoRoAdapter adapter1 = new TalvoRoAdapter(g(), layoutIds, firstName, secondName);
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
                // Mirrors the first field's watcher; both must pass firstName and secondName in
                // the same argument order.
                secondName = secondNameEdit.getText().toString();
                System.out.println(AppUtils.newStringBuilder("DD->").append(secondName).toString());
                TalvoRoAdapter adapter1 = new TalvoRoAdapter(g(), layoutIds, firstName, secondName);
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
                bannerAdView = new h_2(g());

                bannerAdView.setAdUnitId(C(R.string.admob_banner_ads));

                // Cleared first so that if this runs again the container holds only one banner.
                adContainer.removeAllViews();
                adContainer.addView(bannerAdView);

                // Determine the screen width (less decorations) to use for the ad width.
                Display display = g().getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);
                float density = outMetrics.density;

                // The width is 0 if the container has not been laid out, so the full screen width
                // is used instead.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Pixels to dp, truncated. For example, 1080 px at density 2.75 gives 392.
                int adWidth = (int) (adWidthPixels / density);

                f_2 adSize = f_2.a(g(), adWidth);
                bannerAdView.setAdSize(adSize);

                // Load the adView with an ad request.
                e_2.a_2 builder = new e_2.a_2();
                e_2 adRequest = new e_2(builder);
                bannerAdView.b(adRequest);

                // Set the adView's AdListener.
                bannerAdView.setAdListener(new BannerAdListener(TalvoRoFragment.this));
            }
        });
        return rootView;
    }
}
