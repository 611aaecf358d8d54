/*
 * Keeps the quiz's SQLite data: the question tables, quiz results with one review row per
 * question, and the answered questions of the day. Question rows are read through select() and
 * readItems(), which tag each row with the name of its table, so saveQuestions, saveResult and the
 * review methods can write back to or look up the right table. The Used and correct columns carry
 * a question's progress: saveQuestions sets them, resetQuickQuiz clears them for the quick ten,
 * and the dashboard counts read them. Results go to and come from the server as JSON arrays keyed
 * by RESULT_COLUMNS.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnofen.bean.QuestionOfTheDayBean;
import com.garnofen.bean.QuickTenBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The local store of questions, answers and results, over the tables of QuizTables.
 */
public class QuestionStore extends SQLiteOpenHelper {
    /**
     * Order matters: readItems reads these columns by index 0 to 9, and the table name that
     * select() appends lands at index 10, so any change here must be matched there.
     */
    private static final String QUESTION_COLUMNS = "ID, Question, Answer, Option1, Option2, Option3, Explanation, Paragraph, ImageName, Reference";
    /**
     * Serves as both the query projection and the JSON keys, so getResults writes exactly the keys
     * that storeResults reads back.
     */
    private static final String[] RESULT_COLUMNS = {"ID", "TestName", "Score", "Correct_Ans", "date", "timeTaken", "noOfQuestion"};

    public QuestionStore(Context context) {
        // Version 1 of quiz.db; raising it makes the platform call onUpgrade on an older file,
        // while onCreate runs only when the file has no schema yet.
        super(context, "quiz.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : QuizTables.createTableSql) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every statement of upgradeTableSql runs whatever oldVersion and newVersion are.
        for (String sql : QuizTables.upgradeTableSql) {
            db.execSQL(sql);
        }
    }

    //******************************************************************************************
    // region Questions
    //******************************************************************************************

    public void insertQuickTen(QuickTenBean bean) {
        // Null makes insertTableQuestion open the writable database itself.
        insertTableQuestion(null, "tbl_quickten", bean);
    }

    /**
     * A row already stored under the server's ID is kept as it is, with its progress.
     */
    public void insertTableQuestion(SQLiteDatabase db, String table, QuickTenBean bean) {
        // The ID comes from the bean, so the conflict-ignore insert keys on it; a database passed
        // in is written through directly, and null falls back to getWritableDatabase().
        ContentValues values = questionValues(bean.getQuestion(), bean.getAnswer(), bean.getOption1(), bean.getOption2(),
                bean.getOption3(), bean.getExplanation(), bean.getParagraph(), bean.getImageName(), bean.getReference());
        values.put("ID", bean.getID());
        values.put("Used", bean.getUsed());
        // The reviewed column is written only for tbl_quickten; the other question tables get no
        // value for it.
        if (table.equals("tbl_quickten")) {
            values.put("reviewed", bean.getReviewed());
        }
        (db == null ? getWritableDatabase() : db).insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Up to count unanswered questions of the table, in random order.
     */
    public ArrayList<ConvertedItem> fetchQuestions(String table, int count) {
        // IS NOT also matches rows whose Used is NULL, which != '1' would skip; the table name
        // binds to the ? in select() and count to the LIMIT ?, in that order.
        return readItems(select(table) + " WHERE Used IS NOT '1' ORDER BY RANDOM() LIMIT ?", table, String.valueOf(count));
    }

    /**
     * About count questions shared out evenly over the tables, the first tables taking the
     * remainder, then shuffled. A table with too few questions gives what it has.
     */
    public ArrayList<ConvertedItem> fetchExamQuestions(List<String> tables, int count) {
        ArrayList<ConvertedItem> items = new ArrayList<>();
        for (int i = 0; i < tables.size(); i++) {
            // Each table gets count / n, and the first count % n tables get one more: 10 over 3
            // tables asks for 4, 3 and 3. An empty list skips the loop, so there is no division by
            // zero and the result is empty.
            items.addAll(fetchQuestions(tables.get(i), count / tables.size() + (i < count % tables.size() ? 1 : 0)));
        }
        // Without the shuffle the questions would come in blocks, one table after another.
        Collections.shuffle(items);
        return items;
    }

    /**
     * Up to 90 random questions out of every question table.
     */
    public ArrayList<ConvertedItem> getSimulatorQuestions() {
        StringBuilder sql = new StringBuilder();
        for (String table : QuizTables.quizTableNames) {
            // Each SELECT carries its own ? for the table name, so the names in quizTableNames
            // bind to them in the same order; LIMIT 90 applies to the whole union, so a table can
            // give more or fewer than an even share.
            sql.append(sql.length() == 0 ? "" : " UNION ALL ").append(select(table));
        }
        return readItems("SELECT * FROM (" + sql + ") ORDER BY RANDOM() LIMIT 90", QuizTables.quizTableNames);
    }

    public void resetQuickQuiz() {
        // Clears the progress of every quick-ten row; reviewed is left as it is.
        getWritableDatabase().execSQL("UPDATE tbl_quickten SET Used = '0', correct = 0");
    }

    /**
     * Marks each answered question as used, and as answered right or wrong.
     */
    public void saveQuestions(List<ConvertedItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        for (ConvertedItem item : items) {
            // Unanswered items keep their stored Used and correct values.
            if (item.isAnswered()) {
                ContentValues values = new ContentValues();
                values.put("Used", "1");
                values.put("correct", item.isCorrect() ? 1 : 0);
                // Matched by ID within the table the item was read from.
                db.update(item.getTable(), values, "ID = ?", new String[]{item.getId()});
            }
        }
    }

    private static ContentValues questionValues(String question, String answer, String option1, String option2, String option3,
                                                String explanation, String paragraph, String imageName, String reference) {
        ContentValues values = new ContentValues();
        values.put("Question", question);
        values.put("Answer", answer);
        values.put("Option1", option1);
        values.put("Option2", option2);
        values.put("Option3", option3);
        values.put("Explanation", explanation);
        values.put("Paragraph", paragraph);
        values.put("ImageName", imageName);
        values.put("Reference", reference);
        return values;
    }

    /**
     * The question columns of the table and its name, which is bound as the first argument.
     */
    private static String select(String table) {
        // Only the table name is spliced into the SQL text; its value as tbl goes through the
        // bound argument.
        return "SELECT " + QUESTION_COLUMNS + ", ? AS tbl FROM " + table;
    }

    private ArrayList<ConvertedItem> readItems(String sql, String... args) {
        ArrayList<ConvertedItem> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Column 10 is the tbl alias from select() and column 0 the ID; the
                // try-with-resources closes the cursor even if a setter throws.
                ConvertedItem item = new ConvertedItem(cursor.getString(10), cursor.getString(0));
                item.setQuestion(cursor.getString(1));
                item.setAnswer(cursor.getString(2));
                item.setOptions(cursor.getString(3), cursor.getString(4), cursor.getString(5));
                item.setExplanation(cursor.getString(6));
                item.setParagraph(cursor.getString(7));
                item.setImageName(cursor.getString(8));
                item.setReference(cursor.getString(9));
                items.add(item);
            }
        }
        return items;
    }

    private int count(String sql, String... args) {
        // Returns the first column of the first row as a long; the COUNT and IFNULL queries here
        // are aggregates without grouping, so each yields exactly one row.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(), sql, args);
    }

    //endregion

    //******************************************************************************************
    // region Dashboard counts
    //******************************************************************************************

    public int getQuickAttemptedCount() {
        return count("SELECT COUNT(*) FROM tbl_quickten WHERE Used = '1'");
    }

    public int getQuickRemainingCount() {
        // IS NOT counts a NULL Used as remaining, so attempted plus remaining covers every row.
        return count("SELECT COUNT(*) FROM tbl_quickten WHERE Used IS NOT '1'");
    }

    public int getQuickCorrectCount() {
        // correct is set by saveQuestions and cleared by resetQuickQuiz.
        return count("SELECT COUNT(*) FROM tbl_quickten WHERE correct = 1");
    }

    public int getAverageScore() {
        // The average is rounded to a whole score, e.g. 77 and 80 give 78.5 and then 79; with no
        // results AVG is NULL, which IFNULL turns into 0.
        return count("SELECT IFNULL(ROUND(AVG(Score)), 0) FROM tbl_result");
    }

    /**
     * Stores the counts under the keys the dashboard reads.
     */
    public void refreshStats(Context context) {
        // Each count is its own query, so the four values are read one after another rather than
        // as one snapshot.
        PreferenceStore preferences = PreferenceStore.getInstance(context);
        preferences.putInt("getQuickCorrect", getQuickCorrectCount());
        preferences.putInt("getQuickAttempted", getQuickAttemptedCount());
        preferences.putInt("getQuickRemaining", getQuickRemainingCount());
        preferences.putInt("getAvgScore", getAverageScore());
    }

    public void onQuickTenSaved(Context context) {
        // Saving a quick ten changes the counts, so all four are stored again.
        refreshStats(context);
    }

    public boolean isPremiumUser() {
        return AppSettings.getInstance().isPaid();
    }

    //endregion

    //******************************************************************************************
    // region Results and their review
    //******************************************************************************************

    /**
     * Adds a finished quiz and one review row for each of its questions, and returns the result's
     * ID. A question not answered counts as wrong.
     */
    public long saveResult(String testName, List<ConvertedItem> items, int correctCount, long timeTakenSeconds) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues result = new ContentValues();
        result.put("TestName", testName);
        // An integer percentage rounded down: 7 right of 9 gives 700 / 9 = 77; an empty list gives
        // 0 instead of dividing by zero.
        result.put("Score", items.isEmpty() ? 0 : correctCount * 100 / items.size());
        result.put("Correct_Ans", correctCount);
        // noOfQuestion and timeTaken are stored as text.
        result.put("noOfQuestion", String.valueOf(items.size()));
        result.put("timeTaken", String.valueOf(timeTakenSeconds));
        result.put("date", AppUtils.todayDate());
        // The new row's ID ties each review row below to this result through MixedBagIdResult.
        long resultId = db.insert("tbl_result", null, result);
        for (ConvertedItem item : items) {
            ContentValues review = new ContentValues();
            review.put("MixedBagIdResult", String.valueOf(resultId));
            review.put("TestName", item.getTable());
            review.put("QuestionId", item.getId());
            // The encoding is inverted: "0" marks a right answer and "1" a wrong one, which
            // getReviewList hands on as the subheading.
            review.put("WrongOrCorrect", item.isCorrect() ? "0" : "1");
            review.put("SelectedAnswer", item.getSelectedAnswer());
            // Stored as 1 or 0, which convertItems reads back as the text "1" for flagged.
            review.put("flag", item.isFlagged() ? 1 : 0);
            db.insert("tbl_mixbag", null, review);
        }
        return resultId;
    }

    /**
     * Every result, newest first, as the server keeps them.
     */
    public JSONArray getResults() {
        JSONArray results = new JSONArray();
        // Every column is read as text, so numbers such as Score reach the JSON as strings.
        try (Cursor cursor = getReadableDatabase().query("tbl_result", RESULT_COLUMNS, null, null, null, null, "ID DESC")) {
            while (cursor.moveToNext()) {
                JSONObject result = new JSONObject();
                for (int i = 0; i < RESULT_COLUMNS.length; i++) {
                    result.put(RESULT_COLUMNS[i], cursor.getString(i));
                }
                results.put(result);
            }
        } catch (JSONException e) {
            // A JSON error ends the loop, and the rows completed before it are still returned.
            AppUtils.logException("QuestionStore", "getResults " + e.getMessage(), e);
        }
        return results;
    }

    /**
     * Stores results from the server; one with the ID of a stored result replaces it.
     */
    public void storeResults(JSONArray results) {
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.optJSONObject(i);
            ContentValues values = new ContentValues();
            for (String column : RESULT_COLUMNS) {
                // optString gives "" for a key the object lacks, so that column is stored empty
                // rather than left out.
                values.put(column, result.optString(column));
            }
            db.insertWithOnConflict("tbl_result", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The questions of a result: heading the question, subheading "1" when wrong and "0" when
     * right, body the flag, reference the question's ID, subject its table, description the answer
     * chosen.
     */
    public ArrayList<StudyItem> getReviewList(String resultId) {
        ArrayList<StudyItem> items = new ArrayList<>();
        // ORDER BY ID keeps the order in which saveResult inserted the rows, which is the quiz's
        // question order.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT TestName, QuestionId, WrongOrCorrect, SelectedAnswer, flag FROM tbl_mixbag WHERE MixedBagIdResult = ? ORDER BY ID", new String[]{resultId})) {
            while (cursor.moveToNext()) {
                StudyItem item = new StudyItem();
                item.setSubject(cursor.getString(0));
                item.setReference(cursor.getString(1));
                item.setSubheading(cursor.getString(2));
                item.setDescription(cursor.getString(3));
                item.setBody(cursor.getString(4));
                // One extra query per review row looks up the question text in the table named by
                // TestName; a question no longer stored leaves the heading empty.
                ArrayList<ConvertedItem> question = readItems(select(item.getSubject()) + " WHERE ID = ?", item.getSubject(), item.getReference());
                item.setHeading(question.isEmpty() ? "" : question.get(0).getQuestion());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The review items turned back into their questions, with the answer chosen and the flag.
     */
    public ArrayList<ConvertedItem> convertItems(ArrayList<StudyItem> items) {
        ArrayList<ConvertedItem> converted = new ArrayList<>();
        for (StudyItem studyItem : items) {
            ArrayList<ConvertedItem> found = readItems(select(studyItem.getSubject()) + " WHERE ID = ?", studyItem.getSubject(), studyItem.getReference());
            // A question no longer stored is rebuilt from the review item, with only its table,
            // its ID and the heading as its question.
            ConvertedItem item = found.isEmpty() ? new ConvertedItem(studyItem.getSubject(), studyItem.getReference()) : found.get(0);
            if (found.isEmpty()) {
                item.setQuestion(studyItem.getHeading());
            }
            item.setSelectedAnswer(studyItem.getDescription());
            // Anything but "1", null included, means not flagged.
            item.setFlagged("1".equals(studyItem.getBody()));
            converted.add(item);
        }
        return converted;
    }

    //endregion

    //******************************************************************************************
    // region Question of the day
    //******************************************************************************************

    /**
     * Today's question: the quick-ten question at the day of the year modulo their count. Once it
     * is answered today, or with no questions, an empty bean whose answer is null.
     */
    public QuestionOfTheDayBean getQuestionOfTheDay() {
        QuestionOfTheDayBean bean = new QuestionOfTheDayBean();
        String today = AppUtils.todayDate();
        int questionCount = count("SELECT COUNT(*) FROM tbl_quickten");
        // A row dated today in tbl_questionoftheday means today's question was already answered;
        // an empty quick ten also returns early, which keeps the modulo below from dividing by
        // zero.
        if (questionCount == 0 || count("SELECT COUNT(*) FROM tbl_questionoftheday WHERE Date = ?", today) > 0) {
            return bean;
        }
        // Day 40 of the year with 25 questions gives offset 15, the 16th row by ID; the offset is
        // always below the count, so get(0) finds a row.
        int offset = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % questionCount;
        ConvertedItem item = readItems(select("tbl_quickten") + " ORDER BY ID LIMIT 1 OFFSET ?", "tbl_quickten", String.valueOf(offset)).get(0);
        bean.setID(item.getId());
        bean.setQuestion(item.getQuestion());
        bean.setAnswer(item.getAnswer());
        List<String> options = item.getChoices();
        // The answer is taken out of the choices, so the others fill Option1 to Option3 in order,
        // and any slot left over stays null.
        options.remove(item.getAnswer());
        bean.setOption1(options.size() > 0 ? options.get(0) : null);
        bean.setOption2(options.size() > 1 ? options.get(1) : null);
        bean.setOption3(options.size() > 2 ? options.get(2) : null);
        bean.setExplanation(item.getExplanation());
        bean.setImageName(item.getImageName());
        bean.setReference(item.getReference());
        bean.setParagraph(item.getParagraph());
        // saveQuestionOfTheDay stores this date with the answer, and the check above compares it
        // with today.
        bean.setDate(today);
        return bean;
    }

    public int getQuestionOfTheDayAttempts() {
        // Counts every stored answer to a question of the day, over all dates.
        return count("SELECT COUNT(*) FROM tbl_questionoftheday");
    }

    /**
     * Stores the answered question of the day, with the choice made and whether it was right.
     */
    public void saveQuestionOfTheDay(QuestionOfTheDayBean bean) {
        ContentValues values = questionValues(bean.getQuestion(), bean.getAnswer(), bean.getOption1(), bean.getOption2(),
                bean.getOption3(), bean.getExplanation(), bean.getParagraph(), bean.getImageName(), bean.getReference());
        values.put("SelectedAnswer", bean.getSelectedAnswer());
        values.put("Correct", bean.getIsCorrect());
        // The stored date is what stops getQuestionOfTheDay from offering a question again on the
        // same day.
        values.put("Date", bean.getDate());
        getWritableDatabase().insert("tbl_questionoftheday", null, values);
    }

    /**
     * The answered questions of the day, newest first.
     */
    public ArrayList<QuestionOfTheDayBean> getQuestionOfTheDayHistory() {
        ArrayList<QuestionOfTheDayBean> beans = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT Question, Answer, Option1, Option2, Option3, Explanation, SelectedAnswer, Correct, Date FROM tbl_questionoftheday ORDER BY ID DESC", null)) {
            while (cursor.moveToNext()) {
                QuestionOfTheDayBean bean = new QuestionOfTheDayBean();
                bean.setQuestion(cursor.getString(0));
                bean.setAnswer(cursor.getString(1));
                bean.setOption1(cursor.getString(2));
                bean.setOption2(cursor.getString(3));
                bean.setOption3(cursor.getString(4));
                bean.setExplanation(cursor.getString(5));
                bean.setSelectedAnswer(cursor.getString(6));
                bean.setIsCorrect(cursor.getInt(7));
                bean.setDate(cursor.getString(8));
                // Every stored row is an answered question, so all of them come back marked as
                // answered.
                bean.setAnswered(true);
                beans.add(bean);
            }
        }
        return beans;
    }

    //endregion

    /**
     * Empties every table.
     */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        for (String table : QuizTables.allTableNames) {
            // Every table in allTableNames is emptied, then the two tables named below.
            db.delete(table, null, null);
        }
        db.delete("tbl_questionoftheday", null, null);
        db.delete("tbl_glossary", null, null);
    }

    /**
     * Drops the quick-ten questions fetched for a sign-in that was abandoned; the next sign-in
     * fetches them again.
     */
    public void flushData() {
        // Only the quick-ten rows go; results and the other tables stay.
        getWritableDatabase().delete("tbl_quickten", null, null);
    }
}
