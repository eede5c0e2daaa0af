/*
 * Measures a view's on-screen bounds and passes each direct child of a view group to a
 * caller-supplied callback. Bounds come from the view's width, height and screen location, passed
 * to b.a in package d. Children are visited either in index order or, when asked and on API 21 or
 * later, grouped by ascending Z. The callback receives this object and the caller's JSON, so it
 * can recurse.
 */
package com.iab.omid.library.mopub.c;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class d implements a {
    /**
     * Shared buffer for getLocationOnScreen, reused on every call, so two threads calling a(View)
     * at once would overwrite each other's coordinates.
     */
    private final int[] location = new int[2];

    private void visitInIndexOrder(ViewGroup group, JSONObject json, a.a_2 callback) {
        for(int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            callback.a(child, this, json);
        }

    }

    // Visits the children grouped by their Z value, lowest first.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void visitByZ(ViewGroup group, JSONObject json, a.a_2 callback) {
        // Children with equal Z stay in index order within their list, because they are appended
        // while scanning by index.
        HashMap<Float, ArrayList<View>> byZ = new HashMap<>();

        for(int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            ArrayList<View> sameZ = byZ.get(child.getZ());
            if(sameZ == null) {
                sameZ = new ArrayList<>();
                byZ.put(child.getZ(), sameZ);
            }

            sameZ.add(child);
        }

        ArrayList<Float> zValues = new ArrayList<>(byZ.keySet());
        // Ascending keys put lower Z first; e.g. children 0, 1 and 2 with Z 4, 0 and 4 are visited
        // as child 1, then child 0, then child 2.
        Collections.sort(zValues);
        Iterator<Float> zIterator = zValues.iterator();

        while(zIterator.hasNext()) {
            Iterator<View> childIterator = byZ.get(zIterator.next()).iterator();

            while(childIterator.hasNext()) {
                callback.a(childIterator.next(), this, json);
            }
        }

    }

    @Override
    public JSONObject a(View view) {
        if(view == null) {
            // A null view yields zero position and size instead of throwing.
            return com.iab.omid.library.mopub.d.b.a(0, 0, 0, 0);
        } else {
            int width = view.getWidth();
            int height = view.getHeight();
            view.getLocationOnScreen(this.location);
            return com.iab.omid.library.mopub.d.b.a(this.location[0], this.location[1], width, height);
        }
    }

    @Override
    public void a(View view, JSONObject json, a.a_2 callback, boolean sortByZ) {
        if(view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            // getZ exists only from API 21, so older devices and a false sortByZ use index order;
            // a view that is not a ViewGroup gets no visits.
            if(sortByZ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.visitByZ(group, json, callback);
            } else {
                this.visitInIndexOrder(group, json, callback);
            }
        }

    }
}
