/*
 * Stand-in for Google Sign-In's GoogleSignIn (play-services-auth), which needs Google Play services.
 * The sign-in intent of GoogleSignInClient carries the local account named by the setting
 * "google_account" (a system property); getSignedInAccountFromIntent returns that account, or a
 * cancelled sign-in (ApiException, status 12501) when the intent carries none.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String EXTRA_EMAIL = "googleSignInAccount.email";
    static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /**
     * Ignores the options, unlike the real client, which requests the id token and scopes they
     * name.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = accountOf(data);
        if (account == null) return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        return Tasks.forResult(account);
    }

    static GoogleSignInAccount accountOf(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.isEmpty()) return null;
        return new GoogleSignInAccount(3, email, data.getStringExtra(EXTRA_ID_TOKEN), email, email,
                null, null, Long.MAX_VALUE / 1000, email, java.util.Collections.emptyList(), null, null);
    }
}
