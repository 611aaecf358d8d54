/*
 * Shows one reviewed question read-only, reusing PlayQuiz's layout and helpers. It finds the
 * question by position: the index in AppSettings' pending details whose heading equals
 * AppSettings' last quote, applied to AppSettings' question list.
 */
package com.garnofen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnofen.R;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.ConvertedItem;
import unnamed.StudyItem;

/**
 * The reviewed question that was tapped: its choices with the right one and the one chosen
 * marked, its explanation and its reference.
 */
public class QuestionDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        showToolbar("Question Review");
        context = this;
        ArrayList<StudyItem> items = AppSettings.getInstance().getPendingDetails();
        int position = 0;
        // The search stops at the last index, so with no match the last item's position is used.
        // With an empty list, position stays 0.
        while (position < items.size() - 1 && !items.get(position).getHeading().equals(AppSettings.getInstance().getLastQuote())) {
            position++;
        }
        ConvertedItem item = AppSettings.getInstance().getQuestions().get(position);
        ((TextView) findViewById(R.id.questionText)).setText(item.getQuestion());
        LinearLayout choices = findViewById(R.id.choices);
        // No listener is given, so the buttons only display the marking.
        PlayQuiz.addChoiceButtons(choices, item.getChoices(), null);
        PlayQuiz.markChoices(choices, item.getAnswer(), item.getSelectedAnswer());
        TextView feedback = findViewById(R.id.feedbackText);
        // A null selected answer reads as Not answered. judgement then gives the Wrong line, since
        // the answer never equals null.
        String chosen = item.getSelectedAnswer() == null ? "Not answered." : "Your answer: " + item.getSelectedAnswer();
        feedback.setText(chosen + "\n\n" + PlayQuiz.judgement(item.getAnswer(), item.getSelectedAnswer(), item.getExplanation())
                + (item.getReference().isEmpty() ? "" : "\n\nReference: " + item.getReference()));
        feedback.setVisibility(View.VISIBLE);
    }
}
