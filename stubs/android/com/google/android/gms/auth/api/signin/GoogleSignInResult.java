/*
 * Stand-in for Google Sign-In's GoogleSignInResult (play-services-auth): see GoogleSignIn.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * Unlike Google's GoogleSignInResult, this has no isSuccess(); read getStatus() instead.
 */
public class GoogleSignInResult {

    private final Status status;
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
