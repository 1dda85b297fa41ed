/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd: every load reports no fill on the main thread,
 * unless a test called TestHook.fillNextRewardedVideo; then show() plays it through (reward earned)
 * or closes it early, as the test chose.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.TestHook;

public final class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private Boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the ad unit id and request; the SDK loads an ad for that unit.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        TestHook.post(() -> {
            loaded = TestHook.takeRewardedVideo();
            if (listener == null) return;
            if (loaded != null) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public void show() {
        Boolean watchedToEnd = loaded;
        loaded = null;
        if (watchedToEnd == null) return;
        TestHook.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            if (watchedToEnd) {
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() { });
            }
            listener.onRewardedVideoAdClosed();
        });
    }
}
