/*
 * Round-trips a result through the stub server. A registered user saves one result, ServerSyncTask
 * uploads it and opens PastExamMetrics, and after the local store is wiped, PostLoginSyncTask
 * brings it back. The single result, 3 of 4 correct, must return as an average of 75 in both
 * QuestionStore and preferences.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;

import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.PastExamMetrics;

import org.junit.Test;

import unnamed.PostLoginSyncTask;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;
import unnamed.ServerSyncTask;

public class ServerTest extends AppTestCase {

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
}
