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
    private final ArrayDeque<b> pendingTasks = new ArrayDeque<>();
    /**
     * Non-null while a task is running, which blocks starting another.
     */
    private b runningTask = null;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private final ThreadPoolExecutor executor;

    public c() {
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.workQueue);
    }

    private void startNext() {
        this.runningTask = this.pendingTasks.poll();
        if(this.runningTask != null) {
            this.runningTask.a(this.executor);
        }

    }

    public void b(b task) {
        // Registers for completion before queueing, so the finish callback can start the next
        // task.
        task.a(this);
        this.pendingTasks.add(task);
        if(this.runningTask == null) {
            this.startNext();
        }

    }

    @Override
    public void a(b task) {
        // Clears the running slot first so that startNext() can start the next task. On an empty
        // queue, runningTask simply stays null.
        this.runningTask = null;
        this.startNext();
    }
}
