package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for Facebook's answer to a profile request.
 */
public class GraphResponse {
    private final JSONObject json;

    public GraphResponse(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "{Response: " + json + "}";
    }
}
