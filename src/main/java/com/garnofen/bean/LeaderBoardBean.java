/*
 * Holds one leaderboard row with rank, score, time, username and email all kept as strings, and
 * turns a JSON array into a list of such rows. parseLeaderBoardData builds fresh beans and reads
 * nothing from the instance it is called on.
 */
package com.garnofen.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class LeaderBoardBean {

    private String Rank;
    private String Score;
    private String timeTaken;
    private String username;
    private String email;

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<LeaderBoardBean> parseLeaderBoardData(JSONArray jArray) {
        ArrayList<LeaderBoardBean> leaderBoardList = new ArrayList<LeaderBoardBean>();
        // The array length is read once, before the loop begins.
        for (int i = 0, count = jArray.length(); i < count; i++) {
            try {
                // An element that is not a JSON object throws here; it is logged and skipped, so
                // the list can be shorter than the array.
                JSONObject jObject = jArray.getJSONObject(i);
                LeaderBoardBean leaderBoardBean = new LeaderBoardBean();
                // optString gives an empty string for a missing key, so absent fields become ""
                // and not null.
                leaderBoardBean.setRank(jObject.optString("Rank"));
                leaderBoardBean.setScore(jObject.optString("Score"));
                leaderBoardBean.setTimeTaken(jObject.optString("timeTaken"));
                leaderBoardBean.setUsername(jObject.optString("username"));
                leaderBoardBean.setEmail(jObject.optString("email"));

                leaderBoardList.add(leaderBoardBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // An empty array gives an empty list.
        return leaderBoardList;
    }
}
