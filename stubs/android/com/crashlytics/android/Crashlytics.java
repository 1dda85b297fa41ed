/*
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which the registry does not
 * serve: logException only writes the exception to the log.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
