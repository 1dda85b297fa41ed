/*
 * Stand-in for Google Sign-In's GoogleSignInApi (play-services-auth): see GoogleSignIn.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    /** Null without a result intent, like the real one. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) return null;
        GoogleSignInAccount account = GoogleSignIn.accountOf(data);
        return new GoogleSignInResult(account, account != null ? Status.RESULT_SUCCESS : new Status(GoogleSignIn.SIGN_IN_CANCELLED));
    }
}
