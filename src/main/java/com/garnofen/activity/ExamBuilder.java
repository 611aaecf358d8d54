/*
 * Lets the user pick subjects and a question count on three tabs, then turns that choice into a
 * question list for PlayQuiz. onStartClicked reads the subjects and the count from the AppSettings
 * singleton, not from the tabs themselves. The fetched questions reach PlayQuiz through the same
 * singleton, because the Intent carries none.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnofen.R;
import com.kinda.alert.KAlertDialog;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.ConvertedItem;
import unnamed.PlaceholderFragment;
import unnamed.ProgressSettingFragment;
import unnamed.QuestionStore;
import unnamed.QuizTables;
import unnamed.SubjectListFragment;
import unnamed.TabPagerAdapter;

/**
 * Builds an exam from the chosen subjects and number of questions, and plays it.
 */
public class ExamBuilder extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited context field, as every screen here does in onCreate.
        context = this;
        TabPagerAdapter pages = new TabPagerAdapter(getSupportFragmentManager());
        pages.addFragment(new SubjectListFragment(), "SUBJECTS");
        pages.addFragment(new ProgressSettingFragment(), "QUESTIONS");
        pages.addFragment(new PlaceholderFragment(), "START");
        showTabs("Exam Builder", pages);
    }

    /**
     * The Start button of the START tab: the chosen number of questions, spread over the chosen
     * subjects. With none to play, the offer to upgrade.
     */
    public void onStartClicked(View view) {
        ArrayList<String> tables = new ArrayList<>();
        // Each chosen subject title is mapped to its table name through QuizTables, because the
        // fetch works on tables, not titles.
        for (String subject : AppSettings.getInstance().getTableNames()) {
            tables.add(QuizTables.getTitleToTable().get(subject));
        }
        // With no subject chosen, the store is never queried. An empty selection therefore ends in
        // the same dialog as subjects that yield no questions.
        ArrayList<ConvertedItem> questions = tables.isEmpty() ? new ArrayList<>()
                : new QuestionStore(this).fetchExamQuestions(tables, AppSettings.getInstance().getPosition());
        // An empty result is treated as missing content and offered as a premium upgrade. Not Now
        // only closes the dialog.
        if (questions.isEmpty()) {
            new KAlertDialog(this, KAlertDialog.WARNING_TYPE)
                    .setTitleText("Upgrade to Premium")
                    .setContentText(getString(R.string.no_data_available, getString(R.string.exam)))
                    .setConfirmText("Upgrade")
                    .setConfirmClickListener(dialog -> {
                        dialog.dismissWithAnimation();
                        startActivity(new Intent(this, GoPremium.class));
                    })
                    .setCancelText("Not Now")
                    .show();
        } else {
            // PlayQuiz reads its questions from AppSettings in onCreate, so they must be stored
            // before it starts.
            AppSettings.getInstance().setQuestions(questions);
            startActivity(new Intent(this, PlayQuiz.class));
        }
    }
}
