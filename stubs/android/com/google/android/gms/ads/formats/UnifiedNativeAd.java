/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAd: the assets the app reads. Only a test builds
 * one (and hands it to TestHook.fillNextNativeAd).
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class UnifiedNativeAd {

    private final String callToAction;
    private final String body;
    private final List<NativeAd.Image> images;
    private final NativeAd.Image icon;

    public UnifiedNativeAd(String callToAction, String body, List<NativeAd.Image> images, NativeAd.Image icon) {
        this.callToAction = callToAction;
        this.body = body;
        this.images = images;
        this.icon = icon;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getBody() {
        return body;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
