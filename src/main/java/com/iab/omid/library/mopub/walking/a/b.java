/*
 * Base for an AsyncTask that keeps a b_2 object for subclasses and runs on a caller-given
 * executor. On completion it notifies its one listener with itself, which lets the queue start its
 * next task.
 */
package com.iab.omid.library.mopub.walking.a;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class b extends AsyncTask {
    protected final b.b_2 d;
    private b.a listener;

    public b(b.b_2 d) {
        this.d = d;
    }

    public void a(b.a listener) {
        this.listener = listener;
    }

    protected void a(String result) {
        if(this.listener != null) {
            this.listener.a(this);
        }

    }

    public void a(ThreadPoolExecutor executor) {
        this.executeOnExecutor(executor);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread; a result that is not a String throws ClassCastException here.
        this.a((String)result);
    }

    public interface b_2 {
        void a(JSONObject json);

        JSONObject b();
    }

    public interface a {
        void a(b task);
    }
}
