/*
 * Runs Google sign-in inside a 1x1 activity and reports the result to a Unity object by message.
 * On create it reuses the last signed-in account if there is one; otherwise it builds a client
 * that asks for an ID token for webClientId plus the email, and opens the sign-in screen. The
 * result comes back through onActivityResult. Success sends the joined account fields, failure
 * sends errorSign, and every path finishes the activity. The static fields of GoogleSignHelper
 * must be set before this activity starts.
 */
package com.zenbevio.googlesign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

public class DefaultScreen extends FragmentActivity
{

    /**
     * Tags the sign-in request so that onActivityResult can tell its result apart; any other
     * request code is treated as a failure.
     */
    private static final int RC_SIGN_IN = 10001;
    private GoogleSignInClient mGoogleSignInClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final Window window = getWindow();

        window.setGravity(Gravity.TOP | Gravity.LEFT);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.x = 0; //设置x坐标
        lp.y = 0; //设置y坐标

        // A 1x1 window pinned to the top-left corner keeps the activity nearly invisible while
        // sign-in runs.
        lp.height = 1;
        lp.width = 1;
        window.setAttributes(lp);
        // A cached account is sent at once without showing any sign-in UI, and mGoogleSignInClient
        // stays null on that path.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null){
            Log.w("GoogleSign","account != null ");
            handleData(account);
        }else{
            Log.w("GoogleSign","account == null ");
            Log.w("GoogleSign","GoogleSignHelper.webClientId ： "+GoogleSignHelper.webClientId );
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(GoogleSignHelper.webClientId)
                    .requestEmail()
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            signIn();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }



    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with RC_SIGN_IN is parsed; any other code finishes the activity and sends
        // errorSign to Unity.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }else{
            this.finish();
            UnityPlayer.UnitySendMessage(GoogleSignHelper.objectName,GoogleSignHelper.methodName,GoogleSignHelper.errorSign);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which routes it to the error
            // message below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully.
            handleData(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("GoogleSign", "signInResult:failed code=" + e.getStatusCode());
            this.finish();
            UnityPlayer.UnitySendMessage(GoogleSignHelper.objectName,GoogleSignHelper.methodName,GoogleSignHelper.errorSign);
        }
    }

    /**
     * Fields are joined with splitPW as email, display name, avatar URI, then ID token, and any
     * null field becomes the text "null"; e.g. with "|" and no photo the message reads
     * EMAIL|NAME|null|TOKEN. A field that contains splitPW would shift the split on the receiving
     * side.
     */
    private void handleData(GoogleSignInAccount account) {
        String userTokens = account.getIdToken();
        String email=account.getEmail();
        String splitPW = GoogleSignHelper.splitPW;
        String displayname=account.getDisplayName();
        String avataruri=String.valueOf(account.getPhotoUrl());
        // Only the presence of the token is logged, never its value.
        Log.w("GoogleSign","userTokens : " + (userTokens != null ? "[redacted]" : "null"));
        Log.w("GoogleSign","email : "+account.getEmail());
        Log.w("GoogleSign","displayname : "+account.getDisplayName());
        Log.w("GoogleSign","avatar uri : "+String.valueOf(account.getPhotoUrl()));
        Log.w("GoogleSign","GoogleSignHelper.objectName" + GoogleSignHelper.objectName);
        Log.w("GoogleSign","GoogleSignHelper.methodName" + GoogleSignHelper.methodName);
        Log.w("GoogleSign","GoogleSignHelper.splitPW" + GoogleSignHelper.splitPW);
        //将返回值返回给unity
        UnityPlayer.UnitySendMessage(GoogleSignHelper.objectName,
                GoogleSignHelper.methodName, email+splitPW+displayname+splitPW+avataruri+splitPW+userTokens);

        // Success sends the message and then finishes; the error paths finish first and then send.
        this.finish();
    }
}
