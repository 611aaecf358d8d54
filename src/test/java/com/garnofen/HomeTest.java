/*
 * Drives the home screen of a signed-in user through Robolectric: the navigation drawer, the
 * dashboard cards, the question of the day, the exam-date picker, quick start and the progress
 * prompts. Most tests sign in, store the quick-ten questions and launch HomeScreen, then tap by
 * visible text and follow the activity started next. They check views, stored preferences and
 * QuestionStore rows. Helpers such as signIn, tap, follow, texts and dialog come from the
 * AppTestCase base class.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garnofen.activity.ExamBuilder;
import com.garnofen.activity.GoPremium;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.Leaderboard;
import com.garnofen.activity.PastExamMetrics;
import com.garnofen.activity.PlayQuestionOfTheDay;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.QuestionOfTheDayHistory;
import com.garnofen.activity.RealTimeSimulator;
import com.garnofen.activity.Settings;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.ConvertedItem;
import unnamed.ImageStorage;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;

public class HomeTest extends AppTestCase {

    /**
     * Shared setup for the tests that need a signed-in user, with the quick-ten questions already
     * stored before HomeScreen is created.
     */
    private HomeScreen home() {
        signIn("hana@example.com", "Hana");
        fetchQuickTen();
        return launch(HomeScreen.class);
    }

    /**
     * Calls the drawer's listener directly with the menu item instead of opening the drawer, then
     * idles the main looper so any started activity or content change is finished before the
     * caller asserts.
     */
    private static void select(HomeScreen home, int item) {
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.navigationView)).getMenu().findItem(item));
        idle();
    }

    /**
     * Sends a down at x = 10, then a move and an up at x = 300, all at y = 10 and time 0: a
     * 290-pixel horizontal drag that the quote card must take as a swipe away.
     */
    private static void swipe(View view) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 10 : 300, 10, 0));
        }
    }

    @Test
    public void theDrawerOpensEveryPart() {
        HomeScreen home = home();
        // Each pair maps a drawer item to the activity it must start; getNextStartedActivity
        // consumes started intents in order, so each check sees only the intent from its own
        // selection.
        Object[][] screens = {{R.id.nav_exam_builder, ExamBuilder.class}, {R.id.nav_simulator, RealTimeSimulator.class},
                {R.id.nav_progress, PastExamMetrics.class}, {R.id.nav_question_of_the_day, QuestionOfTheDayHistory.class},
                {R.id.nav_leaderboard, Leaderboard.class}, {R.id.nav_settings, Settings.class}, {R.id.nav_premium, GoPremium.class}};
        for (Object[] screen : screens) {
            select(home, (Integer) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Information, news and dashboard start no activity; they change the content inside the
        // home screen, so the test looks for their text in the window instead.
        select(home, R.id.nav_information);
        assertTrue(texts(home.getWindow().getDecorView()).contains(home.getString(R.string.info_text)));
        select(home, R.id.nav_news);
        assertTrue(texts(home.getWindow().getDecorView()).contains(home.getString(R.string.news_text)));
        select(home, R.id.nav_dashboard);
        assertTrue(texts(home.getWindow().getDecorView()).contains("Dashboard"));
    }

    @Test
    public void dashboardCountsAndTheQuoteCardSwipedAway() throws Exception {
        HomeScreen home = home();
        // The quote is picked by day of year modulo the number of non-blank lines in the stub
        // file, so blank lines are dropped first to match; for example, day 45 with 30 quotes
        // shows index 15.
        List<String> quotes = Files.readAllLines(Paths.get("stubs/server/data/quotes.txt"));
        quotes.removeIf(String::isBlank);
        assertTrue(texts(home.getWindow().getDecorView()).contains(quotes.get(LocalDate.now().getDayOfYear() % quotes.size())));
        // Twelve remain because none of the quick-ten questions has been answered yet.
        assertEquals("12", ((android.widget.TextView) home.findViewById(R.id.remainingCountText)).getText().toString());
        swipe(home.findViewById(R.id.quoteSwipeCard));
        // Swiping away must both hide the card and record the closing in PreferenceStore.
        assertEquals(View.GONE, home.findViewById(R.id.quoteSwipeCard).getVisibility());
        assertTrue(PreferenceStore.getInstance(app).get("isQuoteDialogClosed", false));
    }

    @Test
    public void theQuestionOfTheDayIsPlayedOnceADay() throws Exception {
        // With invalid image data not allowed, Robolectric will not decode made-up bitmap bytes,
        // so the non-null drawable checked later shows the image file was really fetched and
        // decoded.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        signIn("hana@example.com", "Hana");
        fetchQuickTen();
        ContentValues picture = new ContentValues();
        picture.put("ImageName", "osi.png");
        // A null where clause updates every quick-ten row, so whichever question is picked for
        // today carries the osi.png image.
        new QuestionStore(app).getWritableDatabase().update("tbl_quickten", picture, null, null);
        HomeScreen home = launch(HomeScreen.class);
        assertTrue(texts(home.getWindow().getDecorView()).contains("Free questions of the day answered: 0 of 14"));
        tap(home, "Play");
        PlayQuestionOfTheDay play = follow(PlayQuestionOfTheDay.class);
        // Today's question ID is day of year modulo 12 plus one; on day 100 that is 100 % 12 = 4,
        // giving ID "5".
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 12 + 1), AppSettings.getInstance().getQuestionOfTheDay().getID());
        assertTrue(ImageStorage.getImageFile(app, "osi.png").length() > 0);
        assertNotNull(((ImageView) play.findViewById(R.id.questionImage)).getDrawable());
        String answer = AppSettings.getInstance().getQuestionOfTheDay().getAnswer();
        // Tapping the stored answer must give Correct! feedback; after Done, the home screen hides
        // the question stack for the rest of the day.
        tap(play, answer);
        assertTrue(((android.widget.TextView) play.findViewById(R.id.feedbackText)).getText().toString().startsWith("Correct!"));
        tap(play, "Done");
        home = follow(HomeScreen.class);
        assertEquals(View.GONE, home.findViewById(R.id.questionSwipeStack).getVisibility());

        tap(home, "Question of the day history");
        QuestionOfTheDayHistory history = follow(QuestionOfTheDayHistory.class);
        // History lists today's date in the long format, and tapping the entry opens a dialog with
        // the stored answer.
        assertTrue(texts(history.getWindow().getDecorView()).contains(AppUtils.formatDateLong(AppUtils.todayDate())));
        tap(history, new QuestionStore(app).getQuestionOfTheDayHistory().get(0).getQuestion());
        assertTrue(texts(dialog()).toString().contains("Answer: " + answer));
    }

    @Test
    public void theExamDateCountsTheDaysToGo() {
        HomeScreen home = home();
        // Picking a date ten days ahead and confirming must show 10 days to go; the label text is
        // asserted as well.
        tap(home, "Tap to set exam date");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DAY_OF_YEAR, 10);
        picker.updateDate(exam.get(Calendar.YEAR), exam.get(Calendar.MONTH), exam.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("10", ((android.widget.TextView) home.findViewById(R.id.daysUntilExamText)).getText().toString());
        assertTrue(texts(home.getWindow().getDecorView()).contains("Days to go"));
    }

    @Test
    public void quickStartPlaysTenAndOffersUpgradeWhenNoneAreLeft() {
        HomeScreen home = home();
        tap(home, "Quick start");
        follow(PlayQuiz.class);
        // Quick start loads ten questions into AppSettings, the shared holder the quiz reads from.
        assertEquals(10, AppSettings.getInstance().getQuestions().size());

        QuestionStore store = new QuestionStore(app);
        // Marking all twelve quick-ten questions as correctly answered and saving them leaves none
        // to play, so the next quick start shows the upgrade dialog instead of a quiz.
        java.util.ArrayList<ConvertedItem> all = store.fetchQuestions("tbl_quickten", 12);
        for (ConvertedItem item : all) item.setSelectedAnswer(item.getAnswer());
        store.saveQuestions(all);
        tap(home, "Quick start");
        tap(dialog(), "Upgrade");
        follow(GoPremium.class);
    }

    @Test
    public void theStatsCardSyncsThenShowsProgress() {
        HomeScreen home = home();
        tap(home, "Average score");
        // With no stored result, the card only shows a dialog; once a result exists and
        // TOTAL_PLAYED_COUNT is 1, the same tap opens PastExamMetrics.
        assertTrue(texts(dialog()).contains("You haven't played any quiz."));
        QuestionStore store = new QuestionStore(app);
        store.saveResult("Quick Ten", store.fetchQuestions("tbl_quickten", 2), 1, 20);
        PreferenceStore.getInstance(app).putInt("TOTAL_PLAYED_COUNT", 1);
        tap(home, "Average score");
        follow(PastExamMetrics.class);
    }

    @Test
    public void theThirdPlayOffersProgress() {
        // The count is stored before the home screen is created, so the prompt to check progress
        // appears on launch.
        PreferenceStore.getInstance(app).putInt("TOTAL_PLAYED_COUNT", 3);
        home();
        assertTrue(texts(dialog()).contains("Would you like to check your progress?"));
        tap(dialog(), "Yes");
        follow(PastExamMetrics.class);
    }
}
