package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for Facebook's profile request (a sign-in service, not rebuilt here): it answers, on
 * the main thread, with the profile the access token stands for.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final JSONObject profile;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(JSONObject profile, GraphJSONObjectCallback callback) {
        this.profile = profile;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(JSONObject accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * The fields asked for; the stand-in answers with the whole profile it has.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(profile, new GraphResponse(profile)));
    }
}
