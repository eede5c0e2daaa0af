/*
 * Checks d against real layouts under Robolectric. a(View) must give the view's on-screen
 * rectangle, and all zeros for null. The walk must hand over only direct children, in index order
 * or sorted by Z with ties kept in index order, and must pass itself and the given JSON to every
 * callback.
 */
package com.iab.omid.library.mopub.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final d walker = new d();

    @Test
    public void boundsAreTheViewsOnScreenRectangle() throws Exception {
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(40, 30);
        params.leftMargin = 10;
        params.topMargin = 20;
        root.addView(view, params);
        activity.setContentView(root);
        // Idling the main looper runs the pending layout; without it the view's width and height
        // would still be 0.
        shadowOf(Looper.getMainLooper()).idle();

        int[] rootOnScreen = new int[2];
        root.getLocationOnScreen(rootOnScreen);
        JSONObject bounds = walker.a(view);
        // x and y are screen coordinates, so the root's own screen offset is added to the margins:
        // with the root at (0, 50), y must be 70.
        assertEquals(rootOnScreen[0] + 10, bounds.getInt("x"));
        assertEquals(rootOnScreen[1] + 20, bounds.getInt("y"));
        assertEquals(40, bounds.getInt("width"));
        assertEquals(30, bounds.getInt("height"));
        // A null view gives a zero rectangle, and comparing the exact string also fixes the key
        // order.
        assertEquals("{\"x\":0,\"y\":0,\"width\":0,\"height\":0}", walker.a(null).toString());
    }

    @Test
    public void walkVisitsDirectChildrenInIndexOrZOrder() {
        FrameLayout group = new FrameLayout(activity);
        View high = new View(activity);
        FrameLayout low = new FrameLayout(activity);
        View alsoHigh = new View(activity);
        // high and alsoHigh share Z 2 to test a tie, while low keeps the default Z of 0.
        high.setZ(2f);
        alsoHigh.setZ(2f);
        // low's own child must not be reached, since the walk goes only one level down.
        low.addView(new View(activity));
        group.addView(high);
        group.addView(low);
        group.addView(alsoHigh);

        final JSONObject json = new JSONObject();
        final List<View> visited = new ArrayList<>();
        a.a_2 callback = new a.a_2() {
            @Override
            public void a(View child, a from, JSONObject state) {
                assertSame(walker, from);
                assertSame(json, state);
                visited.add(child);
            }
        };
        walker.a(group, json, callback, false);
        assertEquals(Arrays.asList(high, low, alsoHigh), visited);
        visited.clear();
        walker.a(group, json, callback, true);
        // Sorted by Z, low (0) comes first, and the two views at Z 2 keep their index order, high
        // before alsoHigh.
        assertEquals(Arrays.asList(low, high, alsoHigh), visited);
        visited.clear();
        // A plain View has no children, so the walk calls nothing and does not fail.
        walker.a(high, json, callback, true);
        assertTrue(visited.isEmpty());
    }
}
