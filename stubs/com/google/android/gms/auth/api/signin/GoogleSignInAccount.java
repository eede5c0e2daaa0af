/*
 * Holds an account's email, name, photo URI and ID token for its getters.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Stand-in for a signed-in Google account: the fields that the sign-in screen returned.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, Uri photoUrl, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getIdToken() {
        return idToken;
    }
}
