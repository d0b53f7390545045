package com.mirozo.namemaker.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirozo.namemaker.R;

import g.j_2;

import g3.d_2;

import g4.ao;
import g4.em;
import g4.en;
import g4.gq;
import g4.hn;
import g4.hq;
import g4.jn;
import g4.lm;
import g4.q10;
import g4.t40;
import g4.tp;
import g4.up;

import java.util.ArrayList;

import a2.AppUtils;

import app.listeners.StartApiResponseListener;
import app.listeners.StartErrorListener;
import app.listeners.StartAdListener;
import app.listeners.StartNativeAdListener;

import app.talvoro.ui.MoreAppAdapter;

import x5.MoreAppItem;
import x5.StorageManager;

/**
 * Home screen. The three entry tiles share one gate: the permission step, then StorageManager.run,
 * then the target screen opens.
 */
public class StartActivity extends j_2 {

    public LinearLayout startLayout;
    public LinearLayout creationLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public View privacyView;
    public LinearLayout talvoRoLayout;

    /**
     * Both storage permissions are passed to every entry tile's check, so all three tiles gate on
     * the same pair.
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

        // Must run before any click handler, since each handler's success path calls run on the
        // same instance.
        StorageManager.getInstance().init(this);

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the a path only a toast shows and no screen opens. The b path reaches
                // MainActivity only through StorageManager's onDone.
                t5.b_2.a(StartActivity.this, permissions, null, null, new t5.a_2() {
                    @Override
                    public void a(Context context, ArrayList<String> arrayList) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void b() {
                        // The screen starts only inside onDone, so if run never calls back, the
                        // tap does nothing.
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
        // Same gate as the start tile with a different target; keep the three handlers in step
        // when changing one.
        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t5.b_2.a(StartActivity.this, permissions, null, null, new t5.a_2() {
                    @Override
                    public void a(Context context, ArrayList<String> arrayList) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void b() {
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
        talvoRoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t5.b_2.a(StartActivity.this, permissions, null, null, new t5.a_2() {
                    @Override
                    public void a(Context context, ArrayList<String> arrayList) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void b() {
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
                // startActivity throws when no app accepts ACTION_SEND, so the catch turns that
                // into a toast instead of a crash.
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");

                    // The store link is built from this package name, so it follows the installed
                    // application id.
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
        // Assigned here because the adapter and layout manager setup below needs it.
        adsRecycler = findViewById(R.id.recAds);
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(AppUtils.newStringBuilder("market://details?id=").append(getPackageName()).toString()));
                startActivity(i);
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
                    e.printStackTrace();
                }
            }
        });

        // The adapter is given the static cachedItems list itself, so filling that list and
        // notifying the adapter updates the row.
        adapter = new MoreAppAdapter(StartActivity.this, cachedItems, new MoreAppAdapter.MoreAppListener() {
        });
        adsRecycler.setLayoutManager(new LinearLayoutManager(StartActivity.this, RecyclerView.HORIZONTAL, false));
        adsRecycler.setFocusable(false);
        adsRecycler.setAdapter(adapter);

        // cachedItems is static and outlives this activity. The list is fetched only while it is
        // empty; otherwise the existing items are just redrawn.
        if (cachedItems.size() == 0) {
            cachedItems.clear();
            requestQueue = Volley.newRequestQueue(StartActivity.this);
            // Both listeners receive this activity to deliver the parsed result or the failure.
            stringRequest = new StringRequest(Request.Method.GET,
                    "http://apps-api.example/api/list.php",
                    new StartApiResponseListener(StartActivity.this),
                    new StartErrorListener(StartActivity.this));
            requestQueue.add(stringRequest);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Build the native ad loader, attach the listeners and request an ad.
        String adUnitId = this.getString(R.string.admob_ad_unit_id);
        k3.a_2.f(this, "context cannot be null");
        hn clientFactory = jn.f.b;
        q10 adapterCreator = new q10();
        ao builder = (ao) new en(clientFactory, this, adUnitId, adapterCreator).d(this, false);
        StartNativeAdListener nativeAdListener = new StartNativeAdListener(this);
        // Each listener is attached in its own try, so a RemoteException on one still lets the
        // other be set and the ad load.
        try {
            builder.X2(new t40(nativeAdListener));
        } catch (RemoteException e) {
            k3.a_2.K3("Failed to add google native ad listener", e);
        }
        StartAdListener adListener = new StartAdListener(this);
        try {
            builder.c1(new em(adListener));
        } catch (RemoteException e) {
            k3.a_2.K3("Failed to set AdListener.", e);
        }
        lm requestMapper = lm.a;
        d_2 adLoader;
        // If building fails, a loader over a fresh hq is used instead, so adLoader is never null
        // for the load step.
        try {
            adLoader = new d_2(this, builder.b(), requestMapper);
        } catch (RemoteException e) {
            k3.a_2.v3("Failed to build AdLoader.", e);
            hq fallbackLoader = new hq();
            adLoader = new d_2(this, new gq(fallbackLoader), requestMapper);
        }
        tp requestBuilder = new tp();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        up adRequest = new up(requestBuilder);
        try {
            adLoader.c.R(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            k3.a_2.v3("Failed to load ad.", e);
        }
        // The ad row and its container are kept unfocusable and focus goes to the banner layout,
        // so the horizontal list does not take initial focus.
        findViewById(R.id.linAds).setFocusable(false);
        findViewById(R.id.dBannerLayout).requestFocus();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back only opens this dialog. The activity
        // finishes only through "yes".
        final Dialog dialog = new Dialog(StartActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, Back or an outside touch cannot dismiss the dialog; only "no"
        // closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout yes = dialog.findViewById(R.id.yes);
        LinearLayout no = dialog.findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Static, so it is shared by every instance and survives activity recreation for the life of
     * the process.
     */
    public static ArrayList<MoreAppItem> cachedItems = new ArrayList<>();
    public RequestQueue requestQueue;
    public StringRequest stringRequest;

}
