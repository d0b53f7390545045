/*
 * Initializes the mobile ads SDK when the application process starts, before any activity builds
 * its ad requests.
 */
package com.mirozo.namemaker.data;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The completion callback is empty, so nothing waits on initialization finishing.
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        };
        // Initialize the mobile ads SDK once; later calls only queue the listener.
        MobileAds.initialize(this, listener);
    }
}
