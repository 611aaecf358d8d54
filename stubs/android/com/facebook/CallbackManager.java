package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook Login's callback manager (a sign-in service, not rebuilt here). A login
 * result whose extras hold "first_name", "last_name" and "email" is a successful login with that
 * profile; any other result is a cancelled one.
 */
public class CallbackManager {
    public static final int REQUEST_CODE = 64206;
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("first_name") && data.hasExtra("last_name") && data.hasExtra("email")) {
            try {
                JSONObject profile = new JSONObject();
                for (String field : new String[]{"first_name", "last_name", "email"}) {
                    profile.put(field, data.getStringExtra(field));
                }
                callback.onSuccess(new LoginResult(profile));
            } catch (JSONException e) {
                callback.onError(new FacebookException(e.getMessage()));
            }
        } else {
            callback.onCancel();
        }
        return true;
    }
}
