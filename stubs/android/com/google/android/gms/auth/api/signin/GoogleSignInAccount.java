package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a signed-in Google account: its name and email.
 */
public class GoogleSignInAccount {
    private final String displayName, email;

    public GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
