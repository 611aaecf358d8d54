/*
 * Plays quizzes end to end through Robolectric: the quick ten, reporting a question, the timed
 * simulator and the exam builder. Tests answer by looking up the shown question among those
 * AppSettings holds and tap through to ResultActivity. They then check the scores on screen, the
 * counts in QuestionStore, the saved result rows and what the stub server received. Time is driven
 * by idling the main looper for set durations, so timer values are exact.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garnofen.activity.ExamBuilder;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.RealTimeSimulator;
import com.garnofen.activity.ResultActivity;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AppSettings;
import unnamed.ConvertedItem;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;
import unnamed.TableDataDownloadTask;

public class PlayTest extends AppTestCase {

    /**
     * Signs in and stores the quick-ten questions before creating HomeScreen; every test below
     * starts from this state except the one that checks an empty simulator.
     */
    private HomeScreen home() {
        signIn("pat@example.com", "Pat");
        fetchQuickTen();
        return launch(HomeScreen.class);
    }

    /**
     * Starts a quick-ten quiz from a fresh home screen and returns the PlayQuiz it opened.
     */
    private PlayQuiz quickStart() {
        tap(home(), "Quick start");
        return follow(PlayQuiz.class);
    }

    /**
     * Selects a drawer item through the listener rather than by opening the drawer, idles so the
     * start completes, then returns the activity of the given class.
     */
    private <T extends Activity> T openFromDrawer(HomeScreen home, int item, Class<T> screen) {
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.navigationView)).getMenu().findItem(item));
        idle();
        return follow(screen);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the right answer, or another choice, of the question shown. */
    private static void answer(Activity play, boolean right) {
        // Matches the question text on screen against the questions in AppSettings and taps the
        // first choice whose equality with the answer equals right; if no stored question matches,
        // the error fails the test instead of tapping nothing.
        for (ConvertedItem item : AppSettings.getInstance().getQuestions()) {
            if (item.getQuestion().equals(text(play, R.id.questionText))) {
                for (String choice : item.getChoices()) {
                    if (choice.equals(item.getAnswer()) == right) {
                        tap(play, choice);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("question not found");
    }

    /**
     * Reads the first entry of the stored results, which these tests take to be the result just
     * saved.
     */
    private JSONObject lastResult() throws Exception {
        return new QuestionStore(app).getResults().getJSONObject(0);
    }

    @Test
    public void aQuickTenPlayedToItsResult() throws Exception {
        PlayQuiz play = quickStart();
        // Flagging before answering must show a toast, and the quiz then goes on as normal.
        shadowOf(play).clickMenuItem(R.id.action_flag);
        assertEquals("Question flagged", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 10; i++) {
            // The first two answers are wrong and the other eight are right, so the result is 8 of
            // 10, which is 80 % and a pass.
            answer(play, i >= 2);
            assertTrue(text(play, R.id.feedbackText).startsWith(i >= 2 ? "Correct!" : "Wrong! The answer is: "));
            tap(play, "Next");
        }
        ResultActivity result = follow(ResultActivity.class);
        assertEquals("80 %", text(result, R.id.scoreText));
        assertEquals("PASS", text(result, R.id.resultText));
        assertTrue(text(result, R.id.summaryText).startsWith("You answered 8 of 10 questions correctly"));
        QuestionStore store = new QuestionStore(app);
        assertEquals(10, store.getQuickAttemptedCount());
        assertEquals(8, store.getQuickCorrectCount());
        assertEquals("Quick Ten", lastResult().getString("TestName"));
        assertEquals("1", store.getReviewList(lastResult().getString("ID")).get(0).getBody());
        tap(result, "Home");
        follow(HomeScreen.class);
    }

    @Test
    public void reportingPausesTheClockAndReachesTheServer() throws Exception {
        PlayQuiz play = quickStart();
        // Five seconds pass before the report dialog opens and another hundred while it is open;
        // the saved timeTaken of 5 shows the clock stopped during the report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(play).clickMenuItem(R.id.action_report);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        tap(dialog(), "Submit");
        // Submitting with no reason chosen is refused with a toast; spinner position 3 must then
        // be sent as Incorrect Answer.
        assertEquals("Please select a report reason", ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog().findViewById(R.id.reason)).setSelection(3);
        ((TextView) dialog().findViewById(R.id.user_comments)).setText("Two answers fit");
        idle();
        tap(dialog(), "Submit");
        // The last report the stub server got carries the reason, the comment, the signed-in email
        // and the ID of the first question, the one shown when reporting.
        Map<String, String> report = server.reports.get(server.reports.size() - 1);
        assertEquals("Incorrect Answer", report.get("reason"));
        assertEquals("Two answers fit", report.get("comments"));
        assertEquals("pat@example.com", report.get("email"));
        assertEquals(AppSettings.getInstance().getQuestions().get(0).getId(), report.get("questionId"));
        tap(dialog(), "Ok");
        for (int i = 0; i < 10; i++) {
            answer(play, true);
            tap(play, "Next");
        }
        assertEquals("5", lastResult().getString("timeTaken"));
    }

    @Test
    public void theSimulatorEndsWhenTheClockRunsOut() throws Exception {
        RealTimeSimulator simulator = openFromDrawer(home(), R.id.nav_simulator, RealTimeSimulator.class);
        // The simulator starts at twelve minutes and gives no feedback after an answer; idling one
        // second past 720 seconds ends it.
        assertEquals("12:00", text(simulator, R.id.timerText));
        answer(simulator, true);
        assertEquals(View.GONE, simulator.findViewById(R.id.feedbackText).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12 * 60 + 1));
        ResultActivity result = follow(ResultActivity.class);
        // Only one question was answered, and answered correctly, so the score shows 8 %, and
        // timeTaken is the full 720 seconds.
        assertEquals("8 %", text(result, R.id.scoreText));
        assertEquals("Real Time Simulator", lastResult().getString("TestName"));
        assertEquals("720", lastResult().getString("timeTaken"));
    }

    @Test
    public void theSimulatorWithoutQuestionsCloses() {
        // No quick-ten fetch happens here, so no questions are stored and the simulator must
        // finish at once with a toast.
        signIn("pat@example.com", "Pat");
        RealTimeSimulator simulator = openFromDrawer(launch(HomeScreen.class), R.id.nav_simulator, RealTimeSimulator.class);
        assertTrue(simulator.isFinishing());
        assertEquals("No questions are available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theExamBuilderPlaysTheChosenSubjects() {
        HomeScreen home = home();
        ExamBuilder builder = openFromDrawer(home, R.id.nav_exam_builder, ExamBuilder.class);
        tap(builder, "Troubleshooting");
        ((SeekBar) builder.findViewById(R.id.seekbar)).setProgress(8);
        ((ViewPager) builder.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        // The first Start runs before all tables are downloaded and shows the no-data dialog.
        tap(builder, "Start");
        assertTrue(texts(dialog()).contains(builder.getString(R.string.no_data_available, "Exam")));

        // Pointing BASE_URL at a missing path makes the download fail and leaves isAllDataExist
        // false; the real URL is restored before Yes retries, so the retry succeeds and sets the
        // flag.
        PreferenceStore.getInstance(app).putString("BASE_URL", server.getBaseUrl() + "/missing");
        new TableDataDownloadTask(home).execute();
        idle();
        assertTrue(texts(dialog()).toString().contains("Something went wrong"));
        assertFalse(PreferenceStore.getInstance(app).getBoolean("isAllDataExist", false));
        PreferenceStore.getInstance(app).putString("BASE_URL", server.getBaseUrl());
        tap(dialog(), "Yes");
        assertTrue(PreferenceStore.getInstance(app).getBoolean("isAllDataExist", false));
        // With the data present, Start plays as many questions as the seek bar was set to, eight,
        // drawn only from the four tables asserted below.
        tap(builder, "Start");
        follow(PlayQuiz.class);
        Set<String> tables = new HashSet<>();
        for (ConvertedItem item : AppSettings.getInstance().getQuestions()) tables.add(item.getTable());
        assertEquals(8, AppSettings.getInstance().getQuestions().size());
        assertEquals(Set.of("tbl_network_operations", "tbl_industrial_standards", "tbl_networking_architecture", "tbl_network_security"), tables);
    }
}
