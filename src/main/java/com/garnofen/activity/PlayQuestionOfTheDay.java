/*
 * Shows the question of the day held in AppSettings, using PlayQuiz's static helpers, and records
 * the single choice the user makes. Choosing saves the question through QuestionStore and stores
 * today's date in AppSettings. After that, the Done button clears the stack back to HomeScreen.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnofen.R;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.QuestionStore;
import unnamed.StatusRecord;

/**
 * Today's question with its choices. The choice tapped is judged, stored as today's answer and
 * shown with the explanation; Done goes back to a dashboard without the question.
 */
public class PlayQuestionOfTheDay extends BaseActivity {
    private QuestionOfTheDayBean question;
    private LinearLayout choices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        showToolbar("Question of the Day");
        context = this;
        question = AppSettings.getInstance().getQuestionOfTheDay();
        ((TextView) findViewById(R.id.questionText)).setText(question.getQuestion());
        TextView paragraph = findViewById(R.id.paragraphText);
        paragraph.setText(question.getParagraph());
        paragraph.setVisibility(question.getParagraph().isEmpty() ? View.GONE : View.VISIBLE);
        PlayQuiz.showImage(findViewById(R.id.questionImage), question.getImageName());
        ArrayList<String> labels = new ArrayList<>();
        // Only the labels become buttons. The tapped button's text is what choose compares with
        // the answer.
        for (StatusRecord choice : question.getAnswerBeanList()) {
            labels.add(choice.getLabel());
        }
        choices = findViewById(R.id.choices);
        PlayQuiz.addChoiceButtons(choices, labels, v -> choose(((Button) v).getText().toString()));
        Button done = findViewById(R.id.nextButton);
        done.setText("Done");
        // CLEAR_TOP returns to the existing HomeScreen instead of stacking a new one on top.
        done.setOnClickListener(v -> {
            startActivity(new Intent(this, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    private void choose(String choice) {
        // Once answered, further taps do nothing, so the stored choice and score are set only
        // once.
        if (question.isAnswered()) {
            return;
        }
        question.setSelectedAnswer(choice);
        question.setAnswered(true);
        // Stored as 1 or 0 from an exact string match between the chosen label and the answer.
        question.setIsCorrect(choice.equals(question.getAnswer()) ? 1 : 0);
        new QuestionStore(this).saveQuestionOfTheDay(question);
        AppSettings.getInstance().setQuestionOfTheDayDate(AppUtils.todayDate());
        PlayQuiz.markChoices(choices, question.getAnswer(), choice);
        TextView feedback = findViewById(R.id.feedbackText);
        feedback.setText(PlayQuiz.judgement(question.getAnswer(), choice, question.getExplanation()));
        feedback.setVisibility(View.VISIBLE);
        findViewById(R.id.nextButton).setVisibility(View.VISIBLE);
    }
}
