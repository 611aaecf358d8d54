package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garnofen.bean.QuestionOfTheDayBean;
import com.garnofen.bean.QuickTenBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ConvertedItem;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;
import unnamed.StudyItem;

public class StoreTest extends AppTestCase {
    private QuestionStore store;

    @Before
    public void fillStore() {
        store = new QuestionStore(app);
        fetchQuickTen();
    }

    @Test
    public void answersAreKeptWhenTheQuestionsAreFetchedAgain() {
        List<ConvertedItem> played = store.fetchQuestions("tbl_quickten", 3);
        played.get(0).setSelectedAnswer(played.get(0).getAnswer());
        played.get(1).setSelectedAnswer("not the answer");
        store.saveQuestions(played);
        fetchQuickTen();
        assertEquals(2, store.getQuickAttemptedCount());
        assertEquals(10, store.getQuickRemainingCount());
        assertEquals(1, store.getQuickCorrectCount());
        assertEquals(10, store.fetchQuestions("tbl_quickten", 20).size());
        store.refreshStats(app);
        assertEquals(2, PreferenceStore.getInstance(app).getInt("getQuickAttempted", -1));
        store.resetQuickQuiz();
        assertEquals(12, store.getQuickRemainingCount());
        assertEquals(0, store.getQuickCorrectCount());
    }

    @Test
    public void aResultKeepsEachQuestionForReview() throws Exception {
        ArrayList<ConvertedItem> played = store.fetchQuestions("tbl_quickten", 3);
        played.get(0).setSelectedAnswer(played.get(0).getAnswer());
        played.get(1).setSelectedAnswer("not the answer");
        played.get(1).setFlagged(true);
        long id = store.saveResult("Quick Ten", played, 1, 42);
        assertEquals(33, store.getAverageScore());
        JSONObject result = store.getResults().getJSONObject(0);
        assertEquals("42", result.getString("timeTaken"));
        assertEquals("3", result.getString("noOfQuestion"));

        ArrayList<StudyItem> review = store.getReviewList(String.valueOf(id));
        assertEquals(Arrays.asList("0", "1", "1"), Arrays.asList(review.get(0).getSubheading(), review.get(1).getSubheading(), review.get(2).getSubheading()));
        assertEquals(played.get(1).getQuestion(), review.get(1).getHeading());
        assertEquals("1", review.get(1).getBody());
        ArrayList<ConvertedItem> again = store.convert(review);
        assertEquals("not the answer", again.get(1).getSelectedAnswer());
        assertTrue(again.get(1).isFlagged());
        assertNull(again.get(2).getSelectedAnswer());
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
                store.insertTableQuestion(null, table, bean);
            }
        }
        HashMap<String, Integer> perTable = new HashMap<>();
        for (ConvertedItem item : store.fetchExamQuestions(tables, 8)) {
            perTable.merge(item.getTable(), 1, Integer::sum);
        }
        assertEquals(Integer.valueOf(3), perTable.get("tbl_network_security"));
        assertEquals(Integer.valueOf(3), perTable.get("tbl_troubleshooting"));
        assertEquals(Integer.valueOf(2), perTable.get("tbl_network_operations"));
        assertEquals(27, store.getSimulatorQuestions().size());
    }

    @Test
    public void theQuestionOfTheDayIsGoneOnceAnswered() {
        QuestionOfTheDayBean today = store.getQuestionOfTheDay();
        int expectedId = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 12 + 1;
        assertEquals(String.valueOf(expectedId), today.getID());
        assertEquals(4, today.getAnswerBeanList().size());
        today.setSelectedAnswer(today.getAnswer());
        today.setIsCorrect(1);
        store.saveQuestionOfTheDay(today);
        assertNull(store.getQuestionOfTheDay().getAnswer());
        assertEquals(1, store.getQuestionOfTheDayAttempts());
        assertEquals(today.getQuestion(), store.getQuestionOfTheDayHistory().get(0).getQuestion());
    }

    @Test
    public void clearingEmptiesTheStore() {
        store.saveResult("Quick Ten", store.fetchQuestions("tbl_quickten", 2), 2, 10);
        store.flushData();
        assertEquals(0, store.getQuickRemainingCount());
        assertEquals(100, store.getAverageScore());
        store.clearAll();
        assertEquals(0, store.getAverageScore());
        assertEquals(0, store.getResults().length());
    }
}
