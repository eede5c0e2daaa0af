package com.iab.omid.library.mopub.walking.a;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs queued tasks one after another on a single worker thread.
public class c implements b.a {
    /**
     * Pending tasks. This deque is unsynchronized; enqueueing and the completion callback both
     * touch it.
     */
    private final ArrayDeque c = new ArrayDeque();
    /**
     * Non-null while a task is running, which blocks starting another.
     */
    private b d = null;
    private final BlockingQueue a = new LinkedBlockingQueue();
    private final ThreadPoolExecutor b;

    public c() {
        this.b = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.a);
    }

    private void a() {
        this.d = (b)this.c.poll();
        if(this.d != null) {
            this.d.a(this.b);
        }

    }

    public void b(b task) {
        // Registers for completion before queueing, so the finish callback can start the next
        // task.
        task.a(this);
        this.c.add(task);
        if(this.d == null) {
            this.a();
        }

    }

    @Override
    public void a(b task) {
        // Clears the running slot first so that a() can start the next task. On an empty queue, d
        // simply stays null.
        this.d = null;
        this.a();
    }
}
