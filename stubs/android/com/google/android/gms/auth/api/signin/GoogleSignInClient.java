/*
 * Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth): see GoogleSignIn. The
 * account picker is the host's part; a test delivers the sign-in intent back as the result.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
        String email = System.getProperty("google_account");
        if (email != null && !email.isEmpty()) {
            intent.putExtra(GoogleSignIn.EXTRA_EMAIL, email);
            intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id-token:" + email);
        }
        return intent;
    }

    /**
     * Finishes at once and clears nothing; the real client signs the app's account out.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
