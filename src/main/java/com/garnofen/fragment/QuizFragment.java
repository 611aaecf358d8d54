/*
 * Runs a dashboard page inside the home activity. It shows quick-quiz counters and a progress bar,
 * an average-score panel, a countdown to an exam date the user picks, a quote card that can be
 * swiped away, and a question-of-the-day card. onCreateView wires views and listeners. On the
 * first load, tracked by the IS_QUICK_DATA_LOADED_FIRST_TIME preference, it runs
 * DashboardRefreshTask; otherwise it calls refreshDashboard and loadPreferences directly, and
 * onResume refreshes again. Quick start runs QuestionLoadTask, which can fall back to
 * QuickQuizLoadTask; both pass their questions to PlayQuiz through AppSettings. Most state shared
 * with other screens lives in PreferenceStore keys.
 */
package com.garnofen.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kinda.alert.KAlertDialog;
import com.garnofen.R;
import com.garnofen.activity.GoPremium;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PastExamMetrics;
import com.garnofen.activity.PlayQuestionOfTheDay;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.QuestionOfTheDayHistory;
import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import link.fls.swipestack.SwipeStack;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BasePageFragment;
import unnamed.ConvertedItem;
import unnamed.DateDiffUtils;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.QuestionCardAdapter;
import unnamed.QuestionStore;
import unnamed.QuizApi;
import unnamed.QuoteCardAdapter;
import unnamed.ServerSyncTask;
import unnamed.SessionHelper;
import unnamed.ViewClickListener;

/**
 * Registered as the question card adapter's listener, so the adapter calls back into onStackEmpty
 * and onPlayQuestionOfTheDay.
 */
public class QuizFragment extends BasePageFragment implements QuestionCardAdapter.Listener {

    @BindView(R.id.mTapToSee)
    TextView mTapToSee;
    @BindView(R.id.mNoDataAvailable)
    TextView mNoDataAvailable;
    @BindView(R.id.mExamDate)
    TextView mExamDate;
    @BindView(R.id.questionOfTheDayLayout)
    RelativeLayout questionOfTheDayLayout;
    @BindView(R.id.questionOfTheDayCount)
    TextView questionOfTheDayCount;
    /**
     * Looked up with findViewById in onCreateView rather than bound by annotation, so it is only
     * set once onCreateView has run.
     */
    private SwipeStack questionSwipeStack;
    @BindView(R.id.quoteSwipeCard)
    SwipeStack quoteSwipeCard;
    /**
     * Holds a single placeholder text, which is the only card the question adapter receives.
     */
    private List<String> questionTexts;
    private ArrayList<String> quoteTexts;
    private TextView daysUntilExamText;
    /**
     * Written by the background step of QuestionLoadTask or QuickQuizLoadTask and read in their
     * onPostExecute on the main thread.
     */
    private ArrayList<ConvertedItem> quickQuestions;
    private boolean premiumUser = false;
    private TextView correctCountText;
    private TextView attemptedCountText;
    private TextView remainingCountText;
    private View examDateContainer;
    private View dashboardContainer;
    private TextView examDateLabel;
    private TextView quickStartButton;
    private TextView quickStatsButton;
    private ProgressBar progressBar;
    private DatePickerDialog examDatePicker;
    private Calendar examCalendar;
    /**
     * Exam date in epoch milliseconds; 0 means no date is set. It is also passed as the default
     * when reading "mSelectedExamDate", so an absent preference yields the current field value.
     */
    private long examDateMillis;
    private Context context;
    private CardView quoteCard;
    /**
     * Mirrors the "isQuoteDialogClosed" preference; when true, the quote card stays hidden.
     */
    private boolean quoteDialogClosed = false;
    /**
     * Number of question-of-the-day attempts from the store, compared against 14 for non-paid
     * users.
     */
    private int questionOfTheDayAttempts;
    private QuizApi quizHelper;
    private QuoteCardAdapter quoteAdapter;
    private QuestionCardAdapter questionAdapter;
    private QuestionOfTheDayBean questionOfTheDay;
    private SessionHelper sessionHelper;

    public QuizFragment() {
    }

    private QuestionStore dbHelper;
    /**
     * The four dashboard numbers below are refilled from preferences by refreshDashboard and
     * DashboardRefreshTask before they are drawn.
     */
    private int quickCorrectCount;
    private int quickAttemptedCount;
    private int quickRemainingCount;
    private int averageScore;
    private TextView averageScoreText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.quiz_items, container, false);
        // Binding has to happen before any annotated field is touched; updateExamDateViews below
        // already writes to mExamDate.
        ButterKnife.bind(this, layout);
        context = getActivity();
        dbHelper = new QuestionStore(context);
        ((HomeScreen) getActivity()).setActionBarTitle("Dashboard");
        dashboardContainer = layout.findViewById(R.id.dashboardContainer);
        quickStartButton = layout.findViewById(R.id.quickStartButton);
        quickStatsButton = layout.findViewById(R.id.quickStatsButton);
        progressBar = layout.findViewById(R.id.progressBar);
        averageScoreText = layout.findViewById(R.id.averageScoreText);
        daysUntilExamText = layout.findViewById(R.id.daysUntilExamText);
        examDateContainer = layout.findViewById(R.id.examDateContainer);
        examDateLabel = layout.findViewById(R.id.examDateLabel);
        quoteCard = layout.findViewById(R.id.quoteCard);
        questionSwipeStack = layout.findViewById(R.id.questionSwipeStack);
        quizHelper = new QuizApi();
        questionTexts = new ArrayList<>();
        questionTexts.add("Watch this space!");
        quoteTexts = new ArrayList<>();
        // The quote card always starts with exactly one entry, today's quote from AppSettings.
        String quoteOfTheDay = AppSettings.getInstance().getQuoteOfTheDay();
        quoteTexts.add(quoteOfTheDay);
        quoteAdapter = new QuoteCardAdapter(context, quoteTexts);
        quoteSwipeCard.setAdapter(quoteAdapter);
        // All three swipe outcomes hide the quote card and store isQuoteDialogClosed, so
        // loadPreferences and DashboardRefreshTask keep it hidden on later loads.
        quoteSwipeCard.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {
                quoteSwipeCard.setVisibility(View.GONE);
                PreferenceStore.getInstance(context).put("isQuoteDialogClosed", true);
            }

            @Override
            public void onViewSwipedToRight(int position) {
                quoteSwipeCard.setVisibility(View.GONE);
                PreferenceStore.getInstance(context).put("isQuoteDialogClosed", true);
            }

            @Override
            public void onStackEmpty() {
                quoteSwipeCard.setVisibility(View.GONE);
                PreferenceStore.getInstance(context).put("isQuoteDialogClosed", true);
            }
        });
        questionAdapter = new QuestionCardAdapter(context, questionTexts, this);
        questionSwipeStack.setAdapter(questionAdapter);
        examCalendar = Calendar.getInstance();
        // Called after daysUntilExamText and examDateLabel are looked up, because it writes to
        // both, and it fills the exam countdown from the stored date.
        updateExamDateViews(context);
        correctCountText = layout.findViewById(R.id.correctCountText);
        attemptedCountText = layout.findViewById(R.id.attemptedCountText);
        remainingCountText = layout.findViewById(R.id.remainingCountText);
        // Gives each counter a rounded background of radius 50 in its own colour: green for
        // correct, purple for attempted, red for remaining.
        correctCountText.setBackground(AppUtils.roundedDrawable(50.0F, context.getResources().getColor(R.color.darkGreen)));
        attemptedCountText.setBackground(AppUtils.roundedDrawable(50.0F, context.getResources().getColor(R.color.darkPurple)));
        remainingCountText.setBackground(AppUtils.roundedDrawable(50.0F, context.getResources().getColor(R.color.darkRed)));
        int attemptedCount = PreferenceStore.getInstance(context).get("TOTAL_PLAYED_COUNT", 0);
        boolean isPastExamMetricsFirstTime = PreferenceStore.getInstance(context).get("progressChecked", false);
        // The progress prompt shows only when exactly three quizzes have been played and
        // progressChecked is still false; at a count of 2 or 4 it does not appear.
        if (attemptedCount == 3 && !isPastExamMetricsFirstTime) {
            new KAlertDialog(context, KAlertDialog.WARNING_TYPE)
                    .setTitleText(context.getResources().getString(R.string.exam))
                    .setContentText("Would you like to check your progress?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            context.startActivity(new Intent(context, PastExamMetrics.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    })
                    .setCancelText("No")
                    .setCancelClickListener(new KAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
        sessionHelper = createSessionHelper();
        // With no plays and a zero average, tapping only shows a message. Otherwise it syncs with
        // the server when online, or opens PastExamMetrics offline, and in both cases stores the
        // "mTapToSee" flag.
        dashboardContainer.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (PreferenceStore.getInstance(context).get("TOTAL_PLAYED_COUNT", 0) == 0 && averageScore == 0) {
                    NetworkUtils.showMessageDialog(context, "", "You haven't played any quiz.", "Ok");
                } else {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        new ServerSyncTask(context).execute();
                    } else {
                        startActivity(new Intent(context, PastExamMetrics.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                    PreferenceStore.getInstance(context).put("mTapToSee", true);
                }
            }
        });

        quickStartButton.setOnClickListener(this::onQuickStartClicked);
        examDateContainer.setOnClickListener(this::onExamDateClicked);
        questionOfTheDayLayout.setOnClickListener(this::onHistoryClicked);

        // The question of the day must not be null here, since getAnswer is called on it below
        // without a check.
        questionOfTheDay = dbHelper.getQuestionOfTheDay();
        questionOfTheDayAttempts = dbHelper.getQuestionOfTheDayAttempts();
        // Paid users have no attempt limit and the counter is hidden. Others see the card only
        // while attempts are below 14. At 14 or more neither branch runs, so the stack keeps its
        // layout visibility and the counter text is left unset.
        if (AppSettings.getInstance().isPaid()) {
            questionOfTheDayCount.setVisibility(View.GONE);
            // A null answer means there is no usable question, so the stack is hidden through
            // onStackEmpty instead of being shown.
            if (questionOfTheDay.getAnswer() != null) {
                AppSettings.getInstance().setQuestionOfTheDay(questionOfTheDay);
                questionSwipeStack.setVisibility(View.VISIBLE);
            } else {
                onStackEmpty();
            }
        } else {
            if (questionOfTheDayAttempts < 14) {
                questionOfTheDayCount.setText(context.getResources().getString(R.string.of_the_day, questionOfTheDayAttempts));
                if (questionOfTheDay.getAnswer() != null) {
                    AppSettings.getInstance().setQuestionOfTheDay(questionOfTheDay);
                    questionSwipeStack.setVisibility(View.VISIBLE);
                } else {
                    onStackEmpty();
                }
            }
        }
        // Defaults to true, so a fresh install takes the async path; DashboardRefreshTask stores
        // false when it finishes, and later views go straight to refreshDashboard.
        boolean isQuickDataLoadedFirstTime = PreferenceStore.getInstance(context).get("IS_QUICK_DATA_LOADED_FIRST_TIME", true);
        if (isQuickDataLoadedFirstTime) {
            new DashboardRefreshTask().execute();
        } else {
            refreshDashboard();
            loadPreferences();
        }
        return layout;
    }

    private void onQuickStartClicked(View v) {
        // A new task is created on every tap, because an AsyncTask instance can only be executed
        // once.
        new QuestionLoadTask().execute();
    }

    private void onExamDateClicked(View v) {
        // A stored or default value of 0 opens the picker on today. Otherwise the saved date is
        // reloaded into the calendar and label, so the picker opens on it.
        if (PreferenceStore.getInstance(context).get("mSelectedExamDate", examDateMillis) == 0) {
            examCalendar = Calendar.getInstance();
        } else {
            examDateMillis = PreferenceStore.getInstance(context).get("mSelectedExamDate", examDateMillis);
            examCalendar.setTimeInMillis(examDateMillis);
            mExamDate.setText(AppUtils.formatDate(examDateMillis));
        }
        examDatePicker = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            onExamDateSet(view, year, month, dayOfMonth);
        }, examCalendar.get(Calendar.YEAR), examCalendar.get(Calendar.MONTH), examCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is one second before now, so today can be picked but earlier days
        // cannot.
        examDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        examDatePicker.show();
    }

    /**
     * Only year, month and day change, so examCalendar keeps the time of day it already had. The
     * date is then saved and the countdown views are redrawn.
     */
    private void onExamDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        examCalendar.set(Calendar.YEAR, year);
        examCalendar.set(Calendar.MONTH, month);
        examCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        examDateMillis = examCalendar.getTimeInMillis();
        PreferenceStore.getInstance(context).put("mSelectedExamDate", examDateMillis);
        mExamDate.setText(AppUtils.formatDate(examDateMillis));
        updateExamDateViews(context);
    }

    private void onHistoryClicked(View v) {
        startActivity(new Intent(context, QuestionOfTheDayHistory.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Reads the premium flag, the exam date and the quote-closed flag, then shows or hides the
     * quote card to match. Used on the non-first-load path of onCreateView.
     */
    private void loadPreferences() {
        premiumUser = dbHelper.isPremiumUser();
        examDateMillis = PreferenceStore.getInstance(context).get("mSelectedExamDate", examDateMillis);
        quoteDialogClosed = PreferenceStore.getInstance(context).get("isQuoteDialogClosed", false);
        if (quoteDialogClosed) {
            quoteSwipeCard.setVisibility(View.GONE);
        } else {
            quoteSwipeCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no stored date, the day count and date are hidden and the label asks the user to tap.
     * Otherwise the label switches to "days to go" and both values are shown, with the day count
     * from DateDiffUtils.daysUntil.
     */
    public void updateExamDateViews(Context context) {
        if (PreferenceStore.getInstance(context).get("mSelectedExamDate", examDateMillis) == 0) {
            daysUntilExamText.setVisibility(View.GONE);
            mExamDate.setVisibility(View.GONE);
            examDateLabel.setText("Tap to set exam date");
        } else {
            examDateMillis = PreferenceStore.getInstance(context).get("mSelectedExamDate", examDateMillis);
            examDateLabel.setText(context.getResources().getString(R.string.days_to_go));
            int days = DateDiffUtils.daysUntil(examDateMillis);
            String examDate = AppUtils.formatDate(examDateMillis);
            // Concatenating with an empty string turns the int into text, so setText does not
            // treat it as a resource id; the same pattern is used for the counters below.
            daysUntilExamText.setText("" + days);
            mExamDate.setText(examDate);
            daysUntilExamText.setVisibility(View.VISIBLE);
            mExamDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStackEmpty() {
        questionSwipeStack.setVisibility(View.GONE);
    }

    @Override
    public void onPlayQuestionOfTheDay() {
        startActivity(new Intent(context, PlayQuestionOfTheDay.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onResume() {
        // Refreshes the counters each time the page returns, for example after a quiz in PlayQuiz.
        super.onResume();
        refreshDashboard();
    }

    /**
     * Asks the store to refresh its stats, then reads the four numbers from preferences and
     * redraws the counters, the progress bar and the score panel.
     */
    void refreshDashboard() {
        dbHelper.refreshStats(context);
        quickCorrectCount = PreferenceStore.getInstance(context).get("getQuickCorrect", 0);
        quickAttemptedCount = PreferenceStore.getInstance(context).get("getQuickAttempted", 0);
        quickRemainingCount = PreferenceStore.getInstance(context).get("getQuickRemaining", 0);
        averageScore = PreferenceStore.getInstance(context).get("getAvgScore", 0);
        correctCountText.setText("" + quickCorrectCount);
        attemptedCountText.setText("" + quickAttemptedCount);
        remainingCountText.setText("" + quickRemainingCount);
        // The bar spans attempted plus remaining. Primary progress is attempted and secondary is
        // correct; for example, 4 attempted, 6 remaining and 3 correct gives max 10, progress 4
        // and secondary 3.
        progressBar.setMax(quickAttemptedCount + quickRemainingCount);
        // The animated overload of setProgress exists only from API level N, so older devices use
        // the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(quickAttemptedCount, true);
        } else {
            progressBar.setProgress(quickAttemptedCount);
        }
        progressBar.setSecondaryProgress(quickCorrectCount);
        // Disabled so the bar only displays values and does not respond to touch.
        progressBar.setEnabled(false);
        int playedCount = PreferenceStore.getInstance(context).get("TOTAL_PLAYED_COUNT", 0);
        // With no plays and a zero average, only "no data" is shown. In every other case the
        // average is shown with a percent sign (72 becomes "72%"), and the tap hint stays visible
        // until progressChecked becomes true.
        if (playedCount == 0) {
            if (averageScore != 0) {
                boolean progressChecked = PreferenceStore.getInstance(context).get("progressChecked", false);
                if (progressChecked) {
                    mTapToSee.setVisibility(View.GONE);
                    averageScoreText.setText("" + averageScore + "%");
                    averageScoreText.setVisibility(View.VISIBLE);
                    mNoDataAvailable.setVisibility(View.GONE);
                } else {
                    mTapToSee.setVisibility(View.VISIBLE);
                    averageScoreText.setText("" + averageScore + "%");
                    averageScoreText.setVisibility(View.VISIBLE);
                    mNoDataAvailable.setVisibility(View.GONE);
                }
            } else {
                mTapToSee.setVisibility(View.GONE);
                averageScoreText.setVisibility(View.GONE);
                mNoDataAvailable.setVisibility(View.VISIBLE);
            }
        } else {
            boolean progressChecked = PreferenceStore.getInstance(context).get("progressChecked", false);
            if (progressChecked) {
                mTapToSee.setVisibility(View.GONE);
                averageScoreText.setText("" + averageScore + "%");
                averageScoreText.setVisibility(View.VISIBLE);
                mNoDataAvailable.setVisibility(View.GONE);
            } else {
                mTapToSee.setVisibility(View.VISIBLE);
                averageScoreText.setText("" + averageScore + "%");
                averageScoreText.setVisibility(View.VISIBLE);
                mNoDataAvailable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a modal progress dialog, loads up to 10 quick questions in the background, and then
     * either opens PlayQuiz or falls back to a reset and reload.
     */
    class QuestionLoadTask extends AsyncTask<Void, Void, Boolean> {
        KAlertDialog loadingDialog;

        private QuestionLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText("Loading Questions");
            loadingDialog.setContentText("Please wait...");
            loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Quick ten
            AppSettings.getInstance().setTableNames(null);
            quickQuestions = dbHelper.fetchQuestions("tbl_quickten", 10);
            // A null or empty list counts as failure, which sends onPostExecute into the fallback
            // branch.
            return quickQuestions != null && quickQuestions.size() != 0;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // The loading dialog is dismissed before any navigation or follow-up dialog, so two
            // dialogs never stack.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismissWithAnimation();
            }
            if (status) {
                AppSettings.getInstance().setQuestions(quickQuestions);
                context.startActivity(new Intent(context, PlayQuiz.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                // Paid users are reset and reloaded straight away. Others get an upgrade dialog,
                // and choosing "Not Now" still runs the reset and reload.
                if (AppSettings.getInstance().isPaid()) {
                    new QuickQuizLoadTask().execute();
                } else {
                    new KAlertDialog(context, KAlertDialog.WARNING_TYPE)
                            .setTitleText("Upgrade to Premium")
                            .setContentText(context.getResources().getString(R.string.no_data_available,
                                    context.getResources().getString(R.string.quick_ten)))
                            .setConfirmText("Upgrade")
                            .setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(KAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    context.startActivity(new Intent(context, GoPremium.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            })
                            .setCancelText("Not Now")
                            .setCancelClickListener(new KAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(KAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    new QuickQuizLoadTask().execute();
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Resets the quick quiz in the store, fetches 10 questions again, and then opens PlayQuiz with
     * whatever list it got.
     */
    class QuickQuizLoadTask extends AsyncTask<Void, Void, Boolean> {

        private QuickQuizLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            dbHelper.resetQuickQuiz();
            quickQuestions = dbHelper.fetchQuestions("tbl_quickten", 10);
            return quickQuestions != null && quickQuestions.size() != 0;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // The list is stored in AppSettings before PlayQuiz starts, because that is how the
            // activity receives its questions.
            AppSettings.getInstance().setQuestions(quickQuestions);
            context.startActivity(new Intent(context, PlayQuiz.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Handles the first load. It shows a progress dialog, gathers the counters and flags off the
     * main thread, draws them, records that the first load is done, and logs how long it took.
     */
    class DashboardRefreshTask extends AsyncTask<Void, Void, Void> {
        KAlertDialog refreshDialog;
        long startTimeMillis;

        private DashboardRefreshTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startTimeMillis = System.currentTimeMillis();
            refreshDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
            refreshDialog.setContentText("Refreshing data");
            refreshDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            refreshDialog.setCancelable(false);
            refreshDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            quickAttemptedCount = dbHelper.getQuickAttemptedCount();
            quickRemainingCount = dbHelper.getQuickRemainingCount();
            quickCorrectCount = dbHelper.getQuickCorrectCount();
            averageScore = dbHelper.getAverageScore();
            quickCorrectCount = PreferenceStore.getInstance(context).get("getQuickCorrect", 0);
            quickAttemptedCount = PreferenceStore.getInstance(context).get("getQuickAttempted", 0);
            quickRemainingCount = PreferenceStore.getInstance(context).get("getQuickRemaining", 0);
            averageScore = PreferenceStore.getInstance(context).get("getAvgScore", 0);
            // Loads the same flags as loadPreferences, but in the background; they are only drawn
            // in onPostExecute.
            premiumUser = dbHelper.isPremiumUser();
            examDateMillis = PreferenceStore.getInstance(context).get("mSelectedExamDate", examDateMillis);
            quoteDialogClosed = PreferenceStore.getInstance(context).get("isQuoteDialogClosed", false);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (refreshDialog.isShowing() && refreshDialog != null) {
                refreshDialog.dismissWithAnimation();
            }
            correctCountText.setText("" + quickCorrectCount);
            attemptedCountText.setText("" + quickAttemptedCount);
            remainingCountText.setText("" + quickRemainingCount);
            // Same bar rule as refreshDashboard: max is attempted plus remaining, primary is
            // attempted and secondary is correct.
            progressBar.setMax(quickAttemptedCount + quickRemainingCount);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(quickAttemptedCount, true);
            } else {
                progressBar.setProgress(quickAttemptedCount);
            }
            progressBar.setSecondaryProgress(quickCorrectCount);
            progressBar.setEnabled(false);
            // Applies the quote-card flag loaded in doInBackground.
            if (quoteDialogClosed) {
                quoteSwipeCard.setVisibility(View.GONE);
            } else {
                quoteSwipeCard.setVisibility(View.VISIBLE);
            }
            int playedCount = PreferenceStore.getInstance(context).get("TOTAL_PLAYED_COUNT", 0);
            if (playedCount == 0) {
                if (averageScore != 0) {
                    boolean progressChecked = PreferenceStore.getInstance(context).get("progressChecked", false);
                    if (progressChecked) {
                        mTapToSee.setVisibility(View.GONE);
                        averageScoreText.setText("" + averageScore + "%");
                        averageScoreText.setVisibility(View.VISIBLE);
                        mNoDataAvailable.setVisibility(View.GONE);
                    } else {
                        mTapToSee.setVisibility(View.VISIBLE);
                        averageScoreText.setText("" + averageScore + "%");
                        averageScoreText.setVisibility(View.VISIBLE);
                        mNoDataAvailable.setVisibility(View.GONE);
                    }
                } else {
                    mTapToSee.setVisibility(View.GONE);
                    averageScoreText.setVisibility(View.GONE);
                    mNoDataAvailable.setVisibility(View.VISIBLE);
                }
            } else {
                boolean progressChecked = PreferenceStore.getInstance(context).get("progressChecked", false);
                if (progressChecked) {
                    mTapToSee.setVisibility(View.GONE);
                    averageScoreText.setText("" + averageScore + "%");
                    averageScoreText.setVisibility(View.VISIBLE);
                    mNoDataAvailable.setVisibility(View.GONE);
                } else {
                    mTapToSee.setVisibility(View.VISIBLE);
                    averageScoreText.setText("" + averageScore + "%");
                    averageScoreText.setVisibility(View.VISIBLE);
                    mNoDataAvailable.setVisibility(View.GONE);
                }
            }
            // Clearing the first-load flag sends later onCreateView calls down the direct
            // refreshDashboard and loadPreferences path.
            PreferenceStore.getInstance(context).put("IS_QUICK_DATA_LOADED_FIRST_TIME", false);
            // Rereads the counters through refreshStats and preferences and redraws the same views
            // just set above.
            refreshDashboard();
            AppUtils.logError("Quick elapsed: ", (System.currentTimeMillis() - startTimeMillis) + "");
        }
    }

}
