// Stand-in for the Google Mobile Ads SDK InitializationStatus (no real SDK state).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    public InitializationStatus() {
    }
}
