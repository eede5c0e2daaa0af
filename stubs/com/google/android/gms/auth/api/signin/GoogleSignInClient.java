package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Stand-in for Google sign-in's client. Its intent asks for the sign-in screen, which lives in
 * Google Play services and is not here; it carries the client id as the extra "serverClientId".
 */
public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN")
                .putExtra("serverClientId", options.serverClientId);
    }
}
