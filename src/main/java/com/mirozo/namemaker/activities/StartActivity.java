/*
 * Serves as the app's home screen. onCreate binds the tappable views and initializes
 * StorageManager, then wires three buttons that each run a storage permission check and
 * StorageManager.run before opening MainActivity, MyCreationActivity or TalvoRoActivity. Three
 * more buttons send share, store-rating and privacy-page intents and catch a failed launch. A
 * horizontal list shows MoreAppItem entries from the static cachedItems list, which is fetched
 * over Volley only while it is empty, and a native ad is requested through AdLoader. Pressing back
 * opens a confirmation dialog instead of closing the screen.
 */
package com.mirozo.namemaker.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.mirozo.namemaker.R;

import java.util.ArrayList;


import app.listeners.StartApiResponseListener;
import app.listeners.StartErrorListener;
import app.listeners.StartAdListener;
import app.listeners.StartNativeAdListener;

import app.talvoro.ui.MoreAppAdapter;

import data.MoreAppItem;
import data.StorageManager;

public class StartActivity extends AppCompatActivity {

    public LinearLayout startLayout;
    public LinearLayout creationLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public View privacyView;
    public LinearLayout talvoRoLayout;

    /**
     * Both storage permissions are passed as one set to every Permissions.check call in the three
     * gated buttons.
     */
    public String permissions[] = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        startLayout = findViewById(R.id.dStart);
        shareLayout = findViewById(R.id.dShare);
        rateLayout = findViewById(R.id.dRate);
        privacyView = findViewById(R.id.dPrivacy);
        creationLayout = findViewById(R.id.dCreation);
        talvoRoLayout = findViewById(R.id.dTalvoRoEdit);

        // This runs before any click listener is attached, so StorageManager is initialized before
        // any of the run calls below can fire.
        StorageManager.getInstance().init(this);

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the onDenied path only a toast shows and no screen opens. The onGranted path
                // reaches MainActivity only through StorageManager's onDone.
                Permissions.check(StartActivity.this, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onGranted() {
                        StorageManager.getInstance().run(StartActivity.this, new StorageManager.ShareCallback() {
                            @Override
                            public void onDone() {
                                Intent mainCatIntent = new Intent(StartActivity.this, MainActivity.class);
                                startActivity(mainCatIntent);
                            }
                        });
                    }
                });
            }
        });
        // This uses the same permission-then-StorageManager flow as the start button, and only the
        // destination, MyCreationActivity, differs.
        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Permissions.check(StartActivity.this, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onGranted() {
                        StorageManager.getInstance().run(StartActivity.this, new StorageManager.ShareCallback() {
                            @Override
                            public void onDone() {
                                Intent mainCatIntent = new Intent(StartActivity.this, MyCreationActivity.class);
                                startActivity(mainCatIntent);
                            }
                        });
                    }
                });
            }
        });
        // This is the third copy of the gated flow, and its destination is TalvoRoActivity.
        talvoRoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Permissions.check(StartActivity.this, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onGranted() {
                        StorageManager.getInstance().run(StartActivity.this, new StorageManager.ShareCallback() {
                            @Override
                            public void onDone() {
                                Intent mainCatIntent = new Intent(StartActivity.this, TalvoRoActivity.class);
                                startActivity(mainCatIntent);
                            }
                        });
                    }
                });
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws if no app can handle the intent, and the catch turns that
                // into a toast instead of a crash.
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");

                    // The text holds the app name, a short pitch and a store link built from
                    // getPackageName(), so the link always points to the package the app is
                    // installed under.
                    String shareBody = getResources().getString(R.string.app_name) + ":-\n" +
                            "Create your Name Image. Please download via below link. " + "\n" +
                            "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // adsRecycler is looked up here, well before its adapter is set further down, and the
        // field itself is declared at the end of the class.
        adsRecycler = findViewById(R.id.recAds);
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme needs an installed store app to handle it, and without one
                    // startActivity throws and the catch shows the error toast.
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://app-policy.example/privacy");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    // Unlike share and rate, a failed launch of the privacy page is only printed
                    // to the log, and the user sees no message.
                    e.printStackTrace();
                }
            }
        });

        // The adapter is given cachedItems, the same static list checked just below, and the
        // listener overrides nothing.
        adapter = new MoreAppAdapter(StartActivity.this, cachedItems, new MoreAppAdapter.MoreAppListener() {
        });
        // The list scrolls horizontally and is not reversed.
        adsRecycler.setLayoutManager(new LinearLayoutManager(StartActivity.this, RecyclerView.HORIZONTAL, false));
        // The recycler is made non-focusable so it does not take focus when the screen opens.
        adsRecycler.setFocusable(false);
        adsRecycler.setAdapter(adapter);

        // cachedItems is static, so it outlives this activity instance. The list is fetched from
        // the network only while it is empty, for example on the first launch in a process. A
        // recreated StartActivity whose items are already cached only refreshes the adapter.
        if (cachedItems.size() == 0) {
            cachedItems.clear();
            requestQueue = Volley.newRequestQueue(StartActivity.this);
            // This is a GET request to the app-list endpoint, and StartApiResponseListener and
            // StartErrorListener each receive this activity to handle the reply or the failure.
            stringRequest = new StringRequest(Request.Method.GET,
                    "https://apps-api.example/api/list.php",
                    new StartApiResponseListener(StartActivity.this),
                    new StartErrorListener(StartActivity.this));
            requestQueue.add(stringRequest);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Build the native ad loader, attach the listeners and request an ad.
        String adUnitId = this.getString(R.string.admob_ad_unit_id);
        StartNativeAdListener nativeAdListener = new StartNativeAdListener(this);
        StartAdListener adListener = new StartAdListener(this);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(nativeAdListener)
                .withAdListener(adListener)
                .build();
        // The native ad request is built with one registered test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);
        // Focus is taken from the ads container and given to the banner layout, so neither the ads
        // nor the horizontal list holds focus at start.
        findViewById(R.id.linAds).setFocusable(false);
        findViewById(R.id.dBannerLayout).requestFocus();
    }

    /**
     * Back never closes the screen directly, because super.onBackPressed is not called and finish
     * runs only from the dialog's yes button.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(StartActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is non-cancelable, so back or an outside tap cannot dismiss it, and the user
        // must choose yes or no.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        // The window background is made transparent so only the exit_dialog layout's own
        // background is visible, not the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout yes = dialog.findViewById(R.id.yes);
        LinearLayout no = dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so it is not left attached to the window
                // of a finishing activity.
                dialog.dismiss();
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public RecyclerView adsRecycler;
    public MoreAppAdapter adapter;
    /**
     * The list is static, so it is shared by every StartActivity instance and survives the
     * activity being recreated within the same process.
     */
    public static ArrayList<MoreAppItem> cachedItems = new ArrayList<>();
    public RequestQueue requestQueue;
    public StringRequest stringRequest;

}
