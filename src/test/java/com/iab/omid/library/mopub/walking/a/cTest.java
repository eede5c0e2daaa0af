/*
 * Checks that queue c runs its b tasks one at a time in the order given. The second task starts
 * only after the first one's completion is handled on the main looper, and a task put on an idle
 * queue starts at once.
 */
package com.iab.omid.library.mopub.walking.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class cTest {
    /**
     * Copy-on-write because doInBackground adds to it from a background thread while the test
     * thread reads it.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();

    private class Task extends b {
        private final String name;

        Task(String name) {
            super(null);
            this.name = name;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            ran.add(name);
            return name;
        }
    }

    /** Waits for the task's background work, then lets the main thread report it. */
    private static void finish(b task) throws Exception {
        // Bounded wait that throws TimeoutException after five seconds instead of hanging the
        // test.
        task.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tasksRunOneAfterAnother() throws Exception {
        c queue = new c();
        Task first = new Task("first");
        Task second = new Task("second");
        queue.b(first);
        queue.b(second);
        first.get(5, TimeUnit.SECONDS);
        // The first has finished in the background, yet the second is still pending: the hand-off
        // waits for the main thread.
        assertEquals(AsyncTask.Status.PENDING, second.getStatus());
        shadowOf(Looper.getMainLooper()).idle();
        finish(second);
        assertEquals(AsyncTask.Status.FINISHED, second.getStatus());

        Task third = new Task("third");
        queue.b(third);
        // The queue is empty by now, so the third task is started right away rather than left
        // pending.
        assertNotEquals(AsyncTask.Status.PENDING, third.getStatus());
        finish(third);
        assertEquals(Arrays.asList("first", "second", "third"), ran);
    }
}
