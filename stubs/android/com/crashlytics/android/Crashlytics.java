/*
 * Stand-in for Crashlytics (com.crashlytics.android), which no registry serves: only the member
 * the app calls; a logged exception goes to the log.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        // Only logs; real Crashlytics records a non-fatal report.
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
