// Stand-in for the Google Mobile Ads SDK's rewarded video ad: no ad ever loads, so isLoaded() is
// false and show() does nothing.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    public void loadAd(String adUnitId, AdRequest adRequest) {
    }

    /**
     * Always false here, where the SDK gives true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
