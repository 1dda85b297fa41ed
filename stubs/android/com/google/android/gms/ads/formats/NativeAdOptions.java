/*
 * Stand-in for Google Mobile Ads' NativeAdOptions: the members the app calls.
 */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
