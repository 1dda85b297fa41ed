/*
 * Stand-in for Google Mobile Ads' NativeAd: its Image, with the member the app calls.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
