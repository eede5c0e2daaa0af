package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in's entry point, whose flow runs in Google Play services and is not
 * here. The sign-in screen's result intent carries the account as the extras "email",
 * "displayName", "photoUrl" and "idToken"; a result without an email is a cancelled sign-in.
 */
public final class GoogleSignIn {
    /** Status code of a sign-in that the person cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {}

    /**
     * Ignores the context and returns what the last successful parse kept in memory; the real
     * method reads the account that Play services stored.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("email") == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        String photoUrl = data.getStringExtra("photoUrl");
        lastSignedIn = new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("displayName"), photoUrl == null ? null : Uri.parse(photoUrl),
                data.getStringExtra("idToken"));
        return new Task<>(lastSignedIn, null);
    }
}
