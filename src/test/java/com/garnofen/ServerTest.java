package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PastExamMetrics;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.AppSettings;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.ImageStorage;
import unnamed.PostLoginSyncTask;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;
import unnamed.QuoteOfTheDayFetchTask;
import unnamed.ServerSyncTask;
import unnamed.TableDataDownloadTask;

public class ServerTest extends AppTestCase {

    @Test
    public void signUpLoginAndPasswordReset() throws Exception {
        assertEquals("F", call(HttpRequest.registrationRequest("Ann", "ann@example.com", "pw", "Email", "x")).getString("status"));
        register("ann@example.com", "Ann", "pw");
        assertEquals("Email already registered", call(HttpRequest.otpRequest("ann@example.com")).getString("message"));
        JSONObject login = call(HttpRequest.createLoginRequest("", "ann@example.com", "pw", "Email", "token"));
        assertEquals("S", login.getString("status"));
        assertEquals("Ann", login.getString("name"));
        assertEquals("F", call(HttpRequest.createLoginRequest("", "ann@example.com", "bad", "Email", "")).getString("status"));
        assertEquals("S", call(HttpRequest.resetPasswordRequest("ann@example.com")).getString("status"));
        assertEquals("Email not registered", call(HttpRequest.resetPasswordRequest("nobody@example.com")).getString("message"));
    }

    @Test
    public void quickTenIsStoredOnceWithItsImage() {
        fetchQuickTen();
        fetchQuickTen();
        assertEquals(12, new QuestionStore(app).getQuickRemainingCount());
        assertTrue(ImageStorage.imageExists(app, "osi.png"));
        assertEquals(12, PreferenceStore.getInstance(app).getInt("getQuickRemaining", 0));
    }

    @Test
    public void premiumTablesAndTheQuote() throws Exception {
        HomeScreen screen = launch(HomeScreen.class);
        new TableDataDownloadTask(screen).execute();
        idle();
        QuestionStore store = new QuestionStore(app);
        for (String table : app.getResources().getStringArray(R.array.table_names)) {
            assertEquals(table, 4, store.fetchQuestions(table, 10).size());
        }
        assertTrue(PreferenceStore.getInstance(app).getBoolean("isAllDataExist", false));

        new QuoteOfTheDayFetchTask(app).execute();
        idle();
        List<String> quotes = Files.readAllLines(Paths.get("stubs/server/data/quotes.txt"));
        quotes.removeIf(String::isBlank);
        assertEquals(quotes.get(LocalDate.now().getDayOfYear() % quotes.size()), AppSettings.getInstance().getQuoteOfTheDay());
    }

    @Test
    public void resultsGoUpAndComeBackAtTheNextLogin() throws Exception {
        register("sam@example.com", "Sam", "pw");
        signIn("sam@example.com", "Sam");
        fetchQuickTen();
        QuestionStore store = new QuestionStore(app);
        store.saveResult("Quick Ten", store.fetchQuestions("tbl_quickten", 4), 3, 30);
        HomeScreen screen = launch(HomeScreen.class);
        new ServerSyncTask(screen).execute();
        idle();
        follow(PastExamMetrics.class);

        store.clearAll();
        new PostLoginSyncTask(app, screen).execute();
        idle();
        assertEquals(75, store.getAverageScore());
        assertEquals(75, PreferenceStore.getInstance(app).getInt("getAvgScore", 0));
        follow(HomeScreen.class);
    }

    @Test
    public void leaderboardNeedsALogin() throws Exception {
        signIn("stranger@example.com", "Stranger");
        HttpResponse response = new HttpRequest(new ApiUrls().getScoreLeaderboardUrl()).execute(HttpRequest.HttpMethod.GET);
        assertEquals(401, response.getStatusCode());
        assertEquals("Please Login to see the leaderboard", new JSONObject(response.getBody()).getString("errorMessage"));
        register("stranger@example.com", "Stranger", "pw");
        response = new HttpRequest(new ApiUrls().getScoreLeaderboardUrl()).execute(HttpRequest.HttpMethod.GET);
        assertEquals(200, response.getStatusCode());
        assertEquals("S", new JSONObject(response.getBody()).getString("status"));
    }
}
