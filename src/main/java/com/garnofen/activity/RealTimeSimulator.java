package com.garnofen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.AppUtils;
import unnamed.ConvertedItem;

/**
 * The questions played as an exam: no answer is shown, and a clock of one minute a question
 * counts down, stopped while a question is reported. The end of the clock ends the exam.
 */
public class RealTimeSimulator extends PlayQuiz {
    private static final int SECONDS_PER_QUESTION = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            timerText.setVisibility(View.VISIBLE);
            tick();
        }
    }

    @Override
    protected String getTestName() {
        return "Real Time Simulator";
    }

    @Override
    protected void showAnswer(ConvertedItem item) {
    }

    private void tick() {
        long remaining = (long) questions.size() * SECONDS_PER_QUESTION - elapsedSeconds();
        timerText.setText(AppUtils.formatDuration((int) Math.max(remaining, 0)));
        if (remaining <= 0) {
            finishQuiz();
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void finishQuiz() {
        handler.removeCallbacks(tick);
        super.finishQuiz();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
