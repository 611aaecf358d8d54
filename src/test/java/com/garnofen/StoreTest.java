/*
 * Checks QuestionStore against quick questions fetched fresh before each test: that saved answers
 * survive a second fetch and drive the quick counts and reset, and that exam questions are shared
 * out over several subject tables.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;

import com.garnofen.bean.QuickTenBean;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.ConvertedItem;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;

public class StoreTest extends AppTestCase {
    private QuestionStore store;

    @Before
    public void fillStore() {
        store = new QuestionStore(app);
        // The fetch fills the quick table with 12 questions, all unanswered.
        fetchQuickTen();
    }

    @Test
    public void answersAreKeptWhenTheQuestionsAreFetchedAgain() {
        // Takes 3 questions: the first is answered right, the second wrong and the third left
        // open.
        List<ConvertedItem> played = store.fetchQuestions("tbl_quickten", 3);
        played.get(0).setSelectedAnswer(played.get(0).getAnswer());
        played.get(1).setSelectedAnswer("not the answer");
        store.saveQuestions(played);
        fetchQuickTen();
        // The second fetch keeps the saved answers: 2 attempted, 12 minus 2 gives 10 remaining,
        // and 1 correct.
        assertEquals(2, store.getQuickAttemptedCount());
        assertEquals(10, store.getQuickRemainingCount());
        assertEquals(1, store.getQuickCorrectCount());
        // Asking for 20 gives back only 10 questions, the remaining count.
        assertEquals(10, store.fetchQuestions("tbl_quickten", 20).size());
        store.refreshStats(app);
        // refreshStats copies the attempted count into the getQuickAttempted preference.
        assertEquals(2, PreferenceStore.getInstance(app).getInt("getQuickAttempted", -1));
        store.resetQuickQuiz();
        // Reset clears every answer, so all 12 are remaining again and none is correct.
        assertEquals(12, store.getQuickRemainingCount());
        assertEquals(0, store.getQuickCorrectCount());
    }

    @Test
    public void examQuestionsAreSpreadOverTheSubjects() {
        List<String> tables = Arrays.asList("tbl_network_security", "tbl_troubleshooting", "tbl_network_operations");
        for (String table : tables) {
            for (int i = 1; i <= 5; i++) {
                QuickTenBean bean = new QuickTenBean();
                bean.setID(String.valueOf(i));
                bean.setQuestion(table + " " + i);
                bean.setAnswer("a");
                // Each of the three tables gets 5 questions, all with answer "a".
                store.insertTableQuestion(null, table, bean);
            }
        }
        HashMap<String, Integer> perTable = new HashMap<>();
        for (ConvertedItem item : store.fetchExamQuestions(tables, 8)) {
            perTable.merge(item.getTable(), 1, Integer::sum);
        }
        assertEquals(Integer.valueOf(3), perTable.get("tbl_network_security"));
        assertEquals(Integer.valueOf(3), perTable.get("tbl_troubleshooting"));
        // Eight questions over three tables split 3, 3 and 2, the earlier tables taking the
        // remainder.
        assertEquals(Integer.valueOf(2), perTable.get("tbl_network_operations"));
        assertEquals(27, store.getSimulatorQuestions().size());
    }
}
