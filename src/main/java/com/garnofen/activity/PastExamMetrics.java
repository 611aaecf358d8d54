/*
 * Lists the stored quiz results from QuestionStore as one text row each, under a header with the
 * average score. Tapping a row puts that result's review list into AppSettings before
 * AllCorrectIncorrectActivity starts.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garnofen.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;

/**
 * The results of every quiz played, newest first, and their average score. Tapping a result opens
 * the review of its questions.
 */
public class PastExamMetrics extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        showToolbar("Progress");
        context = this;
        // Visiting this screen sets progressChecked, whatever the results.
        PreferenceStore.getInstance(this).putBoolean("progressChecked", true);
        QuestionStore store = new QuestionStore(this);
        JSONArray results = store.getResults();
        TextView header = findViewById(R.id.listHeader);
        // The average is requested only when at least one result exists.
        header.setText(results.length() == 0 ? "No quiz played yet." : "Average score: " + store.getAverageScore() + " %");
        header.setVisibility(View.VISIBLE);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.optJSONObject(i);
            // Example row: the date and test name, then on the next line "80 %  (8 of 10 correct)
            // in " followed by the formatted timeTaken.
            rows.add(result.optString("date") + "  " + result.optString("TestName") + "\n" + result.optString("Score") + " %  ("
                    + result.optString("Correct_Ans") + " of " + result.optString("noOfQuestion") + " correct)  in "
                    + AppUtils.formatDuration(result.optInt("timeTaken")));
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows are built in the same order as results, so the tapped position indexes the JSON
            // array directly. That result's ID selects the questions to review.
            AppSettings.getInstance().setDetailList(store.getReviewList(results.optJSONObject(position).optString("ID")));
            startActivity(new Intent(this, AllCorrectIncorrectActivity.class));
        });
    }
}
