/*
 * Checks what GoogleSignHelper.StartSignIn reports to Unity through DefaultScreen. A result with a
 * wrong request code or a cancel gives the error text. A successful sign-in gives the account's
 * email, name, photo URL and ID token joined by the separator. Once an account is remembered, the
 * same account is sent again without the sign-in screen. Each case starts a fresh screen from the
 * game activity.
 */
package com.zenbevio.googlesign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignHelperTest {
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    private DefaultScreen startSignIn() {
        // As the assertions show, client-7 reaches the sign-in request, the bar joins the account
        // fields, and SignInFailed is the message sent on failure.
        GoogleSignHelper.StartSignIn("Login", "OnSignIn", "client-7", "|", "SignInFailed", game);
        Intent started = shadowOf(game).getNextStartedActivity();
        shadowOf(game).getNextStartedActivityForResult();
        return Robolectric.buildActivity(DefaultScreen.class, started).setup().get();
    }

    private void assertUnityGot(String message) {
        // Removes and checks the newest message, so each assertion sees only what the latest step
        // sent.
        assertArrayEquals(new String[] {"Login", "OnSignIn", message},
                UnityPlayer.messages.remove(UnityPlayer.messages.size() - 1));
    }

    @Test
    public void signInReportsTheAccountOrTheErrorToUnity() {
        DefaultScreen screen = startSignIn();
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("client-7", request.intent.getStringExtra("serverClientId"));
        // Called directly with a request code that was never used; the screen must report failure
        // for it rather than ignore it.
        screen.onActivityResult(request.requestCode + 1, Activity.RESULT_OK, null);
        assertUnityGot("SignInFailed");

        screen = startSignIn();
        // A cancel with no data also ends in the error text.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertUnityGot("SignInFailed");

        screen = startSignIn();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("email", "ann@example.com")
                        .putExtra("displayName", "Ann").putExtra("photoUrl", "https://example.com/ann.png")
                        .putExtra("idToken", "tok"));
        // Fields are joined in the order email, display name, photo URL, ID token.
        assertUnityGot("ann@example.com|Ann|https://example.com/ann.png|tok");

        // The remembered account answers without the sign-in screen.
        screen = startSignIn();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertUnityGot("ann@example.com|Ann|https://example.com/ann.png|tok");
    }
}
