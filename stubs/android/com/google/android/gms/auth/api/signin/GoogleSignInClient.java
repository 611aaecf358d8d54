package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Stand-in for Google Sign-In's client (a sign-in service, not rebuilt here): its sign-in intent
 * is answered by the host, which delivers the result to the activity.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
