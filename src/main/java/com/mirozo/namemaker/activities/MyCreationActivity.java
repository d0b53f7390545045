/*
 * Builds a vertical list of every file in the save folder from StorageManager, handing their
 * absolute paths to ImageListAdapter, and places an adaptive banner in the ad container below it.
 * The banner is created in onCreate and then paused, resumed and destroyed along with the
 * activity, so those three callbacks depend on onCreate having set adView.
 */
package com.mirozo.namemaker.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mirozo.namemaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.MyCreationAdListener;
import app.talvoro.ui.ImageListAdapter;

import data.StorageManager;

/**
 * Lists the images saved in StorageManager's folder, with a banner below.
 */
public class MyCreationActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageListAdapter adapter;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ArrayList<String> paths = new ArrayList<>();
        // listFiles gives null when the folder does not exist or cannot be read, and the list then
        // starts empty instead of failing.
        File[] files = new File(StorageManager.getInstance().getPath(this)).listFiles();
        if (files != null) {
            // File sorts by path name, and names written by saveImage are yyyyMMdd_HHmmss
            // timestamps, so those files come out oldest first.
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        recyclerView = findViewById(R.id.dCreationRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImageListAdapter(paths, this);
        recyclerView.setAdapter(adapter);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ads));
        ((FrameLayout) findViewById(R.id.ad_view_container)).addView(adView);
        // The adaptive size expects the screen width in dp: 1080 px at density 2.625 gives 411.43,
        // truncated to 411.
        int adWidth = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new MyCreationAdListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
}
