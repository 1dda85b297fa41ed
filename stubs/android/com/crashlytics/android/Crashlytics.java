/*
 * Stand-in for Crashlytics (com.crashlytics.android), which no registry serves: logs the
 * exception instead of reporting it.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
