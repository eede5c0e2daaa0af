/*
 * Implemented by d; the callback's second and third arguments are the walker itself and the JSON
 * given to the walk, as dTest asserts by identity.
 */
package com.iab.omid.library.mopub.c;

import android.view.View;

import org.json.JSONObject;

/**
 * Measures a view and hands a view's children on to a callback.
 */
public interface a {
    JSONObject a(View view);

    void a(View view, JSONObject json, a.a_2 callback, boolean sortByZ);

    public interface a_2 {
        void a(View child, a walker, JSONObject json);
    }
}
