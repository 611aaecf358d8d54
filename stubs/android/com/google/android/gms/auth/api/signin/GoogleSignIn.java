package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In's entry point (a sign-in service, not rebuilt here). The host
 * delivers the sign-in result to onActivityResult: a result whose extras hold the account's
 * "name" and "email" is that account; any other is a cancelled sign-in (status 12501).
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.hasExtra("name") && data.hasExtra("email")) {
            return new Task<>(new GoogleSignInAccount(data.getStringExtra("name"), data.getStringExtra("email")), null);
        }
        return new Task<>(null, new ApiException(12501));
    }
}
