/*
 * Drives the plug-in end to end in one Robolectric run and prints each answer: three sign-ins,
 * device facts from Utils under a faked locale, time zone and operator, a view tree measured and
 * walked by d, and two tasks on queue c. The sign-ins share state: the account from the second
 * answer stays remembered, so the third skips the sign-in screen.
 */
package com.zenbevio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import com.iab.omid.library.mopub.c.a;
import com.iab.omid.library.mopub.c.d;
import com.iab.omid.library.mopub.walking.a.b;
import com.iab.omid.library.mopub.walking.a.c;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.googlesign.DefaultScreen;
import com.zenbevio.googlesign.GoogleSignHelper;
import com.zenbevio.tools.Utils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The start: plays the Unity game's part under Robolectric, calls the plug-in as the game's
 * scripts would, and prints what it answers. Not part of the test run; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    /** Starts a sign-in; the person at the sign-in screen answers with the given result. */
    private void signIn(Intent answer) {
        GoogleSignHelper.StartSignIn("Login", "OnSignIn", "example-client-id", "#", "SIGN_IN_ERROR", game);
        Intent started = shadowOf(game).getNextStartedActivity();
        // Also drops any for-result record of this launch, so later sign-ins read only their own.
        shadowOf(game).getNextStartedActivityForResult();
        // Built from the started intent so it receives what StartSignIn put there; its setup asks
        // for the sign-in screen unless an account is remembered.
        DefaultScreen screen = Robolectric.buildActivity(DefaultScreen.class, started).setup().get();
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        if (request == null) {
            System.out.println("sign-in screen: skipped, account remembered");
        } else {
            System.out.println("sign-in screen: asked for client id " + request.intent.getStringExtra("serverClientId"));
            // A null answer is sent as RESULT_CANCELED, anything else as RESULT_OK with the answer
            // as the returned data.
            shadowOf(screen).receiveResult(request.intent, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        }
        for (String[] message : UnityPlayer.messages) {
            System.out.println("  Unity " + message[0] + "." + message[1] + "(\"" + message[2] + "\")");
        }
        // Cleared so the next sign-in prints only its own messages.
        UnityPlayer.messages.clear();
    }

    @Test
    public void run() throws Exception {
        // A cancel, which GoogleSignHelperTest shows ends with the error text, SIGN_IN_ERROR here,
        // being sent to Unity.
        signIn(null);
        signIn(new Intent().putExtra("email", "ann@example.com").putExtra("displayName", "Ann")
                .putExtra("photoUrl", "https://example.com/ann.png").putExtra("idToken", "id-token-1"));
        // No screen is asked for this time, because the account from the answer above is still
        // remembered and is sent again.
        signIn(null);

        // Expected readings: country FR, time zone 5 (+5:30 cut to whole hours), and MCC 208 and
        // MNC 10, from 20810 split after three digits.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        shadowOf((TelephonyManager) game.getSystemService(Activity.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        ShadowSystemProperties.override("gsm.operator.numeric", "20810");
        System.out.println("country " + Utils.getCountry(game) + ", time zone " + Utils.getTimezone()
                + ", MCC " + Utils.getMCC(game) + ", MNC " + Utils.getMNC(game)
                + ", emulator " + Utils.isEmulator());

        FrameLayout root = new FrameLayout(game);
        View back = new View(game);
        View front = new View(game);
        // front is added first but has the higher Z, so the walk sorted by Z should visit back, at
        // Z 0, before it.
        front.setZ(4f);
        root.addView(front, new FrameLayout.LayoutParams(120, 50));
        root.addView(back, new FrameLayout.LayoutParams(60, 60));
        game.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        d walker = new d();
        System.out.println("bounds of front: " + walker.a(front) + ", of nothing: " + walker.a(null));
        walker.a(root, new JSONObject(), new a.a_2() {
            @Override
            public void a(View child, a from, JSONObject json) {
                System.out.println("walk by Z: " + (child == front ? "front" : "back") + " " + from.a(child));
            }
        }, true);

        c queue = new c();
        b[] tasks = {new Named("task 1"), new Named("task 2")};
        for (b task : tasks) {
            queue.b(task);
        }
        // After each wait the main looper is idled, since the queue starts the next task only once
        // the finished one is handled there; otherwise task 2 would time out.
        for (b task : tasks) {
            task.get(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static class Named extends b {
        private final String name;

        Named(String name) {
            super(null);
            this.name = name;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            System.out.println("queue ran " + name);
            return name;
        }
    }
}
