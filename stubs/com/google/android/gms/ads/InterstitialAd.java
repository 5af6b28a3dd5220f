// Stand-in for the Google Mobile Ads SDK: it never loads, and refuses a load with no ad unit ID.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId = "";

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty())
            throw new IllegalStateException("No ad unit ID");
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        // Never true here, unlike the SDK after a load.
        return false;
    }

    public void show() {
    }
}
