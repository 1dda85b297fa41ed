/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not run here: the test-only
 * switches. Nothing in the app calls them; without them every load reports no fill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class TestHook {

    static UnifiedNativeAd nativeAd;
    static boolean interstitial;
    static Boolean rewardedVideo;
    /** How many interstitials were shown. */
    public static int interstitialsShown;

    private TestHook() {
    }

    /** The next native ad load delivers this ad. */
    public static void fillNextNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
    }

    /** The next interstitial load succeeds. */
    public static void fillNextInterstitial() {
        interstitial = true;
    }

    /** The next rewarded video load succeeds; shown, it is watched to the end (reward) or closed early. */
    public static void fillNextRewardedVideo(boolean watchedToEnd) {
        rewardedVideo = watchedToEnd;
    }

    public static void reset() {
        nativeAd = null;
        interstitial = false;
        rewardedVideo = null;
        interstitialsShown = 0;
    }

    /** Used by the rewarded video stand-in: the pending choice, once. */
    public static Boolean takeRewardedVideo() {
        Boolean b = rewardedVideo;
        rewardedVideo = null;
        return b;
    }

    /** Runs r on the main thread, as the ads SDK calls back. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
