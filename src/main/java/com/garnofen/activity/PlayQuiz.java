/*
 * Drives a quiz over the list in AppSettings. showQuestion renders questions.get(index), choose
 * records and counts the tapped choice, next advances index, and finishQuiz saves the result and
 * hands it to ResultActivity through AppSettings. Time runs from startedAt on
 * SystemClock.elapsedRealtime, minus the time the report dialog was open, which pausedAt and
 * onReportClosed track. Subclasses can change the title, the answer display and the ending through
 * the protected members. The static helpers are shared with the question-of-the-day and review
 * screens.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnofen.R;
import com.garnofen.fragment.ReportScreenFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ConvertedItem;
import unnamed.ExtraInfo;
import unnamed.ImageStorage;
import unnamed.QuestionStore;
import unnamed.ReportPresenter;
import unnamed.SaveQuestionsTask;

/**
 * Plays the questions in AppSettings one at a time. A tap on a choice shows whether it was right,
 * with the explanation, and Next goes on. The time taken leaves out the time spent reporting a
 * question. The last question's Next saves the answers and the result and opens ResultActivity.
 */
public class PlayQuiz extends BaseActivity {
    protected ArrayList<ConvertedItem> questions;
    protected int index, correctCount;
    protected TextView timerText;
    private TextView progressText, paragraphText, questionText, feedbackText;
    private ImageView questionImage;
    private LinearLayout choices;
    private Button nextButton;
    /**
     * All in milliseconds from elapsedRealtime. pausedAt is 0 while the clock runs and holds the
     * pause start while reporting; pausedTotal sums the finished pauses.
     */
    private long startedAt, pausedAt, pausedTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        showToolbar(getTestName());
        context = this;
        questions = AppSettings.getInstance().getQuestions();
        progressText = findViewById(R.id.progressText);
        timerText = findViewById(R.id.timerText);
        paragraphText = findViewById(R.id.paragraphText);
        questionImage = findViewById(R.id.questionImage);
        questionText = findViewById(R.id.questionText);
        choices = findViewById(R.id.choices);
        feedbackText = findViewById(R.id.feedbackText);
        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(v -> next());
        // finish returns before startedAt is set or any question is shown. A subclass can detect
        // this case through isFinishing.
        if (questions.isEmpty()) {
            Toast.makeText(this, "No questions are available.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        showQuestion();
    }

    protected String getTestName() {
        // The title depends on shared state: with no subjects chosen in AppSettings, the quiz is
        // named Quick Ten.
        return AppSettings.getInstance().getTableNames().isEmpty() ? "Quick Ten" : "Exam Builder";
    }

    private void showQuestion() {
        ConvertedItem item = questions.get(index);
        progressText.setText("Question " + (index + 1) + " of " + questions.size());
        paragraphText.setText(item.getParagraph());
        paragraphText.setVisibility(item.getParagraph().isEmpty() ? View.GONE : View.VISIBLE);
        showImage(questionImage, item.getImageName());
        questionText.setText(item.getQuestion());
        // Each question gets fresh buttons. The listener captures this item, so a tap always
        // records against the question it was shown for.
        addChoiceButtons(choices, item.getChoices(), v -> choose(item, ((Button) v).getText().toString()));
        feedbackText.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }

    private void choose(ConvertedItem item, String choice) {
        // A second tap on an answered question is ignored, so correctCount rises at most once per
        // question.
        if (item.isAnswered()) {
            return;
        }
        item.setSelectedAnswer(choice);
        if (item.isCorrect()) {
            correctCount++;
        }
        showAnswer(item);
        nextButton.setVisibility(View.VISIBLE);
    }

    protected void showAnswer(ConvertedItem item) {
        markChoices(choices, item.getAnswer(), item.getSelectedAnswer());
        feedbackText.setText(judgement(item.getAnswer(), item.getSelectedAnswer(), item.getExplanation()));
        feedbackText.setVisibility(View.VISIBLE);
    }

    private void next() {
        // index is advanced before the check. With 10 questions, Next on index 9 makes it 10,
        // which ends the quiz instead of showing a question.
        if (++index < questions.size()) {
            showQuestion();
        } else {
            finishQuiz();
        }
    }

    /**
     * Whole seconds played so far, leaving out the time spent reporting.
     */
    protected long elapsedSeconds() {
        // While paused, the pause start stands in for now, so the clock stops during reporting.
        // Example: startedAt 0 ms, pausedTotal 5000 ms and now 65000 ms give (65000 - 0 - 5000) /
        // 1000 = 60 seconds.
        long now = pausedAt != 0 ? pausedAt : SystemClock.elapsedRealtime();
        return (now - startedAt - pausedTotal) / 1000;
    }

    @SuppressWarnings("unchecked")
    protected void finishQuiz() {
        // Read once, so the saved result and the summary show the same time.
        long timeTaken = elapsedSeconds();
        new QuestionStore(this).saveResult(getTestName(), questions, correctCount, timeTaken);
        // The answered questions are saved through a task, after QuestionStore has saved the
        // result directly.
        new SaveQuestionsTask(this).execute(questions);
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setCorrectCount(correctCount);
        extraInfo.setTotalCount(questions.size());
        extraInfo.setSummary("You answered " + correctCount + " of " + questions.size() + " questions correctly in "
                + AppUtils.formatDuration((int) timeTaken) + ".");
        AppSettings.getInstance().setExtraInfo(extraInfo);
        startActivity(new Intent(this, ResultActivity.class));
        // Finished so that back from the result screen does not re-enter a completed quiz.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Both menu actions apply to the question currently shown.
        ConvertedItem item = questions.get(index);
        if (menuItem.getItemId() == R.id.action_report) {
            // The clock stops when the dialog opens and stays stopped until onReportClosed is
            // called.
            pausedAt = SystemClock.elapsedRealtime();
            ReportScreenFragment report = new ReportScreenFragment();
            report.setPresenter(new ReportPresenter(item.getId()));
            report.setSource(getClass().getSimpleName());
            report.show(getSupportFragmentManager(), ReportScreenFragment.TAG);
            return true;
        } else if (menuItem.getItemId() == R.id.action_flag) {
            // Toggles, so a second tap removes the flag.
            item.setFlagged(!item.isFlagged());
            Toast.makeText(this, item.isFlagged() ? "Question flagged" : "Flag removed", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The report dialog has closed: the clock runs again.
     */
    public void onReportClosed() {
        // Without this check, a close with no matching open would add the whole time since the
        // clock's zero to pausedTotal.
        if (pausedAt != 0) {
            pausedTotal += SystemClock.elapsedRealtime() - pausedAt;
            pausedAt = 0;
        }
    }

    /**
     * Shows the stored image of that name, or hides the view when there is none.
     */
    static void showImage(ImageView view, String imageName) {
        // An empty name skips the storage lookup. A name with no stored file also hides the view.
        boolean hasImage = !imageName.isEmpty() && ImageStorage.imageExists(view.getContext(), imageName);
        if (hasImage) {
            view.setImageBitmap(BitmapFactory.decodeFile(ImageStorage.getImageFile(view.getContext(), imageName).getAbsolutePath()));
        }
        view.setVisibility(hasImage ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the layout's buttons with one for each choice.
     */
    static void addChoiceButtons(LinearLayout layout, List<String> choiceTexts, View.OnClickListener listener) {
        // Old buttons are removed first, so no choice from the previous question remains. A null
        // listener, as the review screen passes, makes taps do nothing.
        layout.removeAllViews();
        for (String choice : choiceTexts) {
            Button button = new Button(layout.getContext());
            button.setText(choice);
            button.setAllCaps(false);
            button.setOnClickListener(listener);
            layout.addView(button);
        }
    }

    /**
     * Colours the right answer's button, and the chosen one when it is another.
     */
    static void markChoices(LinearLayout layout, String answer, String chosen) {
        // Matching is by button text, so the answer must equal a choice's label exactly. When the
        // right choice is also the chosen one, it gets only the correct colour, because the first
        // branch wins.
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button button = (Button) layout.getChildAt(i);
            String text = button.getText().toString();
            if (text.equals(answer)) {
                button.setBackgroundColor(layout.getResources().getColor(R.color.correct));
            } else if (text.equals(chosen)) {
                button.setBackgroundColor(layout.getResources().getColor(R.color.incorrect));
            }
        }
    }

    static String judgement(String answer, String chosen, String explanation) {
        // Example: with answer B and choice C, the result is "Wrong! The answer is: B", a blank
        // line, then the explanation.
        return (answer.equals(chosen) ? "Correct!" : "Wrong! The answer is: " + answer) + "\n\n" + explanation;
    }
}
