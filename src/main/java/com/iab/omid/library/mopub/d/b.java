/*
 * Packs four ints into a new JSONObject under x, y, width and height, put in that order; each call
 * returns a fresh object with all four keys.
 */
package com.iab.omid.library.mopub.d;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    /**
     * A rectangle as JSON under the names x, y, width and height.
     */
    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            // Only a null name or a non-finite double is refused, and neither is put here.
        }
        return json;
    }
}
