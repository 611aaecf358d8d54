/*
 * Shows the result of a finished quiz, taken from the ExtraInfo held by AppSettings. It displays
 * the score as a whole percentage, PASS or FAIL against the passing percentage stored in
 * PreferenceStore, and the summary text. Each creation adds one to the stored quick-play count,
 * and the same number is written as the total count. The back key is ignored, so the home button
 * is the way out.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnofen.R;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ExtraInfo;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;
import unnamed.ResultHelper;
import unnamed.ViewClickListener;

public class ResultActivity extends BaseActivity {

    ExtraInfo extraInfo;

    TextView scoreText, resultText, summaryText;

    Button homeButton;

    int correctCount, totalCount, percentage;

    private String packageName;

    private int sessionState = 1;
    private ResultHelper resultHelper;

    QuestionStore dataStore;
    int playedCount;

    //******************************************************************************************
    // region Lifecycle Methods
    //******************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        dataStore = new QuestionStore(this);

        extraInfo = AppSettings.getInstance().getExtraInfo();

        context = this;

        correctCount = extraInfo.getCorrectCount();
        totalCount = extraInfo.getTotalCount();
        packageName = context.getPackageName();

        resultHelper = new ResultHelper(context);

        scoreText = findViewById(R.id.scoreText);
        resultText = findViewById(R.id.resultText);
        summaryText = findViewById(R.id.summaryText);

        homeButton = findViewById(R.id.homeButton);

        homeButton.setBackground(AppUtils.solidRoundedDrawable(context, context.getResources().getColor(R.color.result_home)));

        // Integer division drops the fraction, and totalCount must be non-zero. For example, 7 of
        // 9 gives 700 / 9 = 77, which is a FAIL against the default of 80.
        percentage = (correctCount * 100) / (totalCount);

        // The passing percentage saved in Settings, 80 until one is saved, or more passes.
        if (percentage >= PreferenceStore.getInstance(context).getInt("actualPercentage", 80)) {
            resultText.setText("PASS");
        } else {
            resultText.setText("FAIL");
        }

        scoreText.setText(percentage + " %");

        summaryText.setText(extraInfo.getSummary());

        homeButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // CLEAR_TOP returns to an existing HomeScreen in the stack, and finish removes
                // this screen.
                startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        // The count is read, incremented and written back in onCreate, so each creation of the
        // activity counts once more.
        playedCount = PreferenceStore.getInstance(context).getInt("QUICK_PLAYED_COUNT", 0);
        playedCount++;

        PreferenceStore.getInstance(context).putInt("QUICK_PLAYED_COUNT", playedCount);
        PreferenceStore.getInstance(context).putInt("TOTAL_PLAYED_COUNT", playedCount);
    }

    //endregion

    @Override
    public void onBackPressed() {
        // do nothing.
    }
}
