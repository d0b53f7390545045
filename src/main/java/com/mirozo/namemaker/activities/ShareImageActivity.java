/*
 * Shows the image whose file path arrives as the intent's data. The share button hands that file
 * to other apps through a FileProvider content URI with read permission granted. The screen also
 * loads one native ad, handled by ShareImageNativeAdListener, and an adaptive banner into the ad
 * container, and the banner follows the activity's pause, resume and destroy.
 */
package com.mirozo.namemaker.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mirozo.namemaker.R;

import java.io.File;

import app.listeners.ShareImageAdListener;
import app.listeners.ShareImageNativeAdListener;

/**
 * Shows a saved image, opened with its path as the intent data, and shares it. A native ad and a
 * banner sit below.
 */
public class ShareImageActivity extends AppCompatActivity {
    public String imagePath;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // The caller builds the data with Uri.parse on an absolute path, so getPath gives that
        // path back unchanged.
        imagePath = getIntent().getData().getPath();
        ((ImageView) findViewById(R.id.dShareImage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.dShareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority is the package name plus ".provider". It has to match a
                // FileProvider declared with that authority whose paths cover the save folder, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(ShareImageActivity.this, getPackageName() + ".provider", new File(imagePath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share image using.."));
            }
        });

        new AdLoader.Builder(this, getString(R.string.admob_ad_unit_id))
                .forNativeAd(new ShareImageNativeAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ads));
        ((FrameLayout) findViewById(R.id.ad_view_container)).addView(adView);
        // Banner width in dp is pixels over density, so 720 px at density 2 gives 360.
        int adWidth = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new ShareImageAdListener(this));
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
