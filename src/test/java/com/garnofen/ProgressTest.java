/*
 * Checks the progress, review and leaderboard screens against results written straight into
 * QuestionStore or posted to the stub server. Two helpers open a drawer screen from a new
 * HomeScreen and switch a ViewPager to a tab, returning the fragment so its ListView rows can be
 * counted. The leaderboard tests also cover a guest, who is asked to log in, and an offline
 * device, which is sent back home.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.activity.AllCorrectIncorrectActivity;
import com.garnofen.activity.ChoiceActivity;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.Leaderboard;
import com.garnofen.activity.PastExamMetrics;
import com.garnofen.activity.QuestionDetails;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.ConvertedItem;
import unnamed.HttpRequest;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;
import unnamed.TabPagerAdapter;

public class ProgressTest extends AppTestCase {

    /**
     * Launches a new HomeScreen on each call, so the caller must sign in or set the guest state
     * first.
     */
    private <T extends android.app.Activity> T openFromDrawer(int item, Class<T> screen) {
        HomeScreen home = launch(HomeScreen.class);
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.navigationView)).getMenu().findItem(item));
        idle();
        return follow(screen);
    }

    /**
     * Moves the pager and idles so the fragment at that position has its view, then takes the
     * fragment from the TabPagerAdapter.
     */
    private static Fragment tab(android.app.Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(position);
        idle();
        return ((TabPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Expects the fragment's root view to be a ListView; the cast fails otherwise.
     */
    private static int rows(Fragment listPage) {
        return ((ListView) listPage.getView()).getAdapter().getCount();
    }

    @Test
    public void resultsNewestFirstAndTheReviewOfEachQuestion() {
        signIn("pia@example.com", "Pia");
        fetchQuickTen();
        QuestionStore store = new QuestionStore(app);
        ArrayList<ConvertedItem> first = store.fetchQuestions("tbl_quickten", 2);
        for (ConvertedItem item : first) item.setSelectedAnswer(item.getAnswer());
        // The first result has both questions right; the second has one right, one wrong and
        // flagged, and one left unanswered.
        store.saveResult("Quick Ten", first, 2, 30);
        ArrayList<ConvertedItem> second = store.fetchQuestions("tbl_quickten", 3);
        second.get(0).setSelectedAnswer(second.get(0).getAnswer());
        second.get(1).setSelectedAnswer("not the answer");
        second.get(1).setFlagged(true);
        store.saveResult("Real Time Simulator", second, 1, 95);

        PastExamMetrics progress = openFromDrawer(R.id.nav_progress, PastExamMetrics.class);
        // The two results, 100 % and 33 %, average to 66.7, which is shown as 67 %.
        assertTrue(texts(progress.getWindow().getDecorView()).contains("Average score: 67 %"));
        ListView results = progress.findViewById(R.id.list);
        // The newest result comes first: 95 seconds prints as 01:35, and 1 of 3 prints as 33 %.
        // Opening the screen also sets progressChecked.
        assertEquals(AppUtils.todayDate() + "  Real Time Simulator\n33 %  (1 of 3 correct)  in 01:35", results.getAdapter().getItem(0));
        assertTrue(PreferenceStore.getInstance(app).getBoolean("progressChecked", false));

        shadowOf(results).performItemClick(0);
        AllCorrectIncorrectActivity review = follow(AllCorrectIncorrectActivity.class);
        // The review tabs list all three questions, then the one correct question, then the two
        // incorrect ones (the wrong one and the unanswered one), and one row on the last tab.
        assertEquals(3, rows(tab(review, 0)));
        assertEquals(1, rows(tab(review, 1)));
        assertEquals(1, rows(tab(review, 3)));
        Fragment incorrect = tab(review, 2);
        assertEquals(2, rows(incorrect));
        shadowOf((ListView) incorrect.getView()).performItemClick(0);
        QuestionDetails details = follow(QuestionDetails.class);
        String shown = texts(details.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains(second.get(1).getQuestion()));
        assertTrue(shown, shown.contains("Your answer: not the answer"));
        // The details screen must show the question, the answer given and the right answer.
        assertTrue(shown, shown.contains("Wrong! The answer is: " + second.get(1).getAnswer()));
    }

    @Test
    public void theLeaderboardRanksTheUsers() throws Exception {
        // Eleven players log in and sync one simulator result each; player 1 scores 0 in 9999
        // seconds, and every other player scores 100 in 60 seconds.
        for (int i = 1; i <= 11; i++) {
            String email = "player" + i + "@example.com";
            call(HttpRequest.createLoginRequest("Player " + i, email, "", "Google", ""));
            JSONObject result = new JSONObject().put("ID", "1").put("TestName", "Real Time Simulator")
                    .put("Score", i == 1 ? "0" : "100").put("timeTaken", i == 1 ? "9999" : "60");
            HttpRequest sync = HttpRequest.create(new ApiUrls().getSyncUrl());
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("results", new JSONArray().put(result).toString());
            sync.setParams(params);
            sync.execute(HttpRequest.HttpMethod.POST);
        }
        // Player 1 is last in both rankings; 9999 seconds shows as 166:39 in that user's own row,
        // while the top list shows 100 % and 01:00.
        signIn("player1@example.com", "Player 1");
        Leaderboard leaderboard = openFromDrawer(R.id.nav_leaderboard, Leaderboard.class);
        View score = tab(leaderboard, 0).getView();
        assertEquals(View.VISIBLE, score.findViewById(R.id.top_user_card).getVisibility());
        assertTrue(texts(score.findViewById(R.id.top_rv)).contains("100 %"));
        assertTrue(texts(score.findViewById(R.id.user_rv)).contains("Player 1"));
        View time = tab(leaderboard, 1).getView();
        assertTrue(texts(time.findViewById(R.id.top_rv)).contains("01:00"));
        assertTrue(texts(time.findViewById(R.id.user_rv)).contains("166:39"));
    }

    @Test
    public void theLeaderboardAsksAGuestToLogIn() {
        // A guest who chose to go on without an account is asked to log in; confirming leads to
        // ChoiceActivity, clears that flag and leaves no quick questions remaining.
        PreferenceStore.getInstance(app).putBoolean("isUserContinueWithout", true);
        fetchQuickTen();
        openFromDrawer(R.id.nav_leaderboard, Leaderboard.class);
        assertTrue(texts(dialog()).contains("Please Login to see the leaderboard\nDo you want to login now?"));
        tap(dialog(), "Yes");
        tap(dialog(), "Confirm");
        follow(ChoiceActivity.class);
        assertFalse(PreferenceStore.getInstance(app).getBoolean("isUserContinueWithout", true));
        assertEquals(0, new QuestionStore(app).getQuickRemainingCount());
    }

    @Test
    public void theLeaderboardOfflineLeadsHome() {
        signIn("pia@example.com", "Pia");
        // Offline, the leaderboard shows a connection dialog whose Ok button returns to
        // HomeScreen.
        offline();
        openFromDrawer(R.id.nav_leaderboard, Leaderboard.class);
        assertTrue(texts(dialog()).contains("Internet connection not available."));
        tap(dialog(), "Ok");
        follow(HomeScreen.class);
    }
}
