package com.facebook.login;

import org.json.JSONObject;

/**
 * Stand-in for a Facebook login: its access token stands for the profile it gives access to.
 */
public class LoginResult {
    private final JSONObject accessToken;

    public LoginResult(JSONObject accessToken) {
        this.accessToken = accessToken;
    }

    public JSONObject getAccessToken() {
        return accessToken;
    }
}
