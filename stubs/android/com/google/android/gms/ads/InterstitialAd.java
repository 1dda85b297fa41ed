/*
 * Stand-in for Google Mobile Ads' InterstitialAd: every load reports no fill on the main thread,
 * unless a test called TestHook.fillNextInterstitial; show() counts in TestHook.interstitialsShown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls no listener, unlike the SDK, whose shown ad reports onAdOpened and later onAdClosed.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        TestHook.interstitialsShown++;
    }

    public void loadAd(AdRequest request) {
        TestHook.post(() -> {
            loaded = TestHook.interstitial;
            TestHook.interstitial = false;
            if (listener == null) return;
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }
}
