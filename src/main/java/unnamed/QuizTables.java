/*
 * Holds the fixed SQLite schema and name tables for the quiz database: CREATE statements for a
 * fresh install and for upgrades, several groupings of table names by role, and lookup maps
 * between table names, display titles and icons. Everything is static, so callers read the arrays
 * directly and get a new map from each getter call. Each grouping and map is a separate literal,
 * so renaming or adding a table means editing every array, statement and map that lists it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class QuizTables {

    /**
     * Display titles of the five subject tables. Their order differs from subjectTableNames: index
     * 0 there is tbl_network_operations, but here it is the industrial standards title. Map a
     * title to its table through getTitleToTable, not by position.
     */
    public static String[] subjectNames = new String[]{"Industrial Standards Practices and Network Theory", "Networking Architecture", "Network Operations", "Network Security", "Troubleshooting"};


    /**
     * Fourteen statements, each guarded by IF NOT EXISTS, so running them against an existing
     * database only adds missing tables and never changes the columns of tables already there. The
     * five subject tables share one layout, tbl_quickten adds a reviewed column, and
     * tbl_questionoftheday keeps a selected answer and date per row. The remaining tables hold
     * scores, results, wrong answers, bag entries and glossary words.
     */
    public static String[] createTableSql = new String[]{
            "CREATE TABLE IF NOT EXISTS tbl_questionoftheday (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, ImageName VARCHAR, Reference VARCHAR, Paragraph VARCHAR, SelectedAnswer VARCHAR,  Correct INTEGER, Date VARCHAR,Reference_link VARCHAR, Reference_type VARCHAR)",

            "CREATE TABLE IF NOT EXISTS tbl_quickten (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, Paragraph VARCHAR, ImageName VARCHAR, Reference VARCHAR, correct INTEGER, level INTEGER,  reviewed TEXT);",

            "CREATE TABLE IF NOT EXISTS tbl_industrial_standards (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, Paragraph VARCHAR, ImageName VARCHAR, Reference VARCHAR, correct INTEGER, level INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_networking_architecture (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, Paragraph VARCHAR, ImageName VARCHAR, Reference VARCHAR, correct INTEGER, level INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_network_operations (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, Paragraph VARCHAR, ImageName VARCHAR, Reference VARCHAR, correct INTEGER, level INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_troubleshooting (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, Paragraph VARCHAR, ImageName VARCHAR, Reference VARCHAR, correct INTEGER, level INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_network_security (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, Paragraph VARCHAR, ImageName VARCHAR, Reference VARCHAR, correct INTEGER, level INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_score( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, score VARCHAR, date VARCHAR, category VARCHAR);",

            "CREATE TABLE IF NOT EXISTS tbl_quiz_taken_result( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, Score INTEGER, Time STRING, date VARCHAR, status INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_wrong_answer( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, QuestionId VARCHAR, Count INTEGER, status INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_result( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, TestName VARCHAR, Score INTEGER, Correct_Ans INTEGER, date VARCHAR, timeTaken VARCHAR, noOfQuestion VARCHAR, status INTEGER, levelCompleted INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_mixbag( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, MixedBagIdResult VARCHAR, QuestionId VARCHAR, WrongOrCorrect VARCHAR, SelectedAnswer VARCHAR, status INTEGER, flag INTEGER NOT NULL DEFAULT 0);",

            "CREATE TABLE IF NOT EXISTS tbl_questionBag( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, QuestionBagIdResult VARCHAR, QuestionId VARCHAR, WrongOrCorrect VARCHAR, SelectedAnswer VARCHAR, status INTEGER, flag INTEGER NOT NULL DEFAULT 0);",

            "CREATE TABLE IF NOT EXISTS tbl_glossary (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Word VARCHAR,  Explain VARCHAR);",
    };


    /**
     * Twelve names: every table created above except tbl_questionoftheday and tbl_glossary.
     */
    public static String[] allTableNames = {
            "tbl_quickten",
            "tbl_network_operations",
            "tbl_industrial_standards",
            "tbl_networking_architecture",
            "tbl_network_security",
            "tbl_troubleshooting",
            "tbl_score",
            "tbl_quiz_taken_result",
            "tbl_wrong_answer",
            "tbl_result",
            "tbl_mixbag",
            "tbl_questionBag",
    };

    /**
     * The five subject tables followed by the five tables in resultTableNames, in the same order;
     * tbl_quickten and tbl_score are not included.
     */
    public static String[] userTableNames = {
            "tbl_network_operations",
            "tbl_industrial_standards",
            "tbl_networking_architecture",
            "tbl_network_security",
            "tbl_troubleshooting",
            "tbl_result",
            "tbl_mixbag",
            "tbl_questionBag",
            "tbl_wrong_answer",
            "tbl_quiz_taken_result"
    };

    /**
     * The five subject tables, which all share the column layout declared in createTableSql.
     */
    public static String[] subjectTableNames = {
            "tbl_network_operations",
            "tbl_industrial_standards",
            "tbl_networking_architecture",
            "tbl_network_security",
            "tbl_troubleshooting",
    };

    /**
     * Exactly the seven tables that upgradeTableSql creates, listed in a different order.
     */
    public static String[] testTableNames = {
            "tbl_questionoftheday",
            "tbl_result",
            "tbl_mixbag",
            "tbl_questionBag",
            "tbl_wrong_answer",
            "tbl_quiz_taken_result",
            "tbl_quickten"
    };

    /**
     * Result tables only: the same five names, in the same order, that end userTableNames.
     */
    public static String[] resultTableNames = {
            "tbl_result",
            "tbl_mixbag",
            "tbl_questionBag",
            "tbl_wrong_answer",
            "tbl_quiz_taken_result"
    };

    /**
     * Seven statements whose text matches the corresponding entries in createTableSql, covering
     * the tables in testTableNames. Because of IF NOT EXISTS, an upgrade adds these tables when
     * they are absent but leaves an existing table's columns as they were, so keep both arrays in
     * step when a layout changes.
     */
    public static String[] upgradeTableSql = new String[]{
            "CREATE TABLE IF NOT EXISTS tbl_questionoftheday (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, ImageName VARCHAR, Reference VARCHAR, Paragraph VARCHAR, SelectedAnswer VARCHAR,  Correct INTEGER, Date VARCHAR,Reference_link VARCHAR, Reference_type VARCHAR)",
            "CREATE TABLE IF NOT EXISTS tbl_quickten (ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,Question VARCHAR, Answer VARCHAR, Option1 VARCHAR, Option2 VARCHAR, Option3 VARCHAR, Explanation VARCHAR, Used VARCHAR, Paragraph VARCHAR, ImageName VARCHAR, Reference VARCHAR, correct INTEGER, level INTEGER,  reviewed TEXT);",

            "CREATE TABLE IF NOT EXISTS tbl_result( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, TestName VARCHAR, Score INTEGER, Correct_Ans INTEGER, date VARCHAR, timeTaken VARCHAR, noOfQuestion VARCHAR, status INTEGER, levelCompleted INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_mixbag( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, MixedBagIdResult VARCHAR, QuestionId VARCHAR, WrongOrCorrect VARCHAR, SelectedAnswer VARCHAR, status INTEGER, flag INTEGER NOT NULL DEFAULT 0);",

            "CREATE TABLE IF NOT EXISTS tbl_questionBag( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, QuestionBagIdResult VARCHAR, QuestionId VARCHAR, WrongOrCorrect VARCHAR, SelectedAnswer VARCHAR, status INTEGER, flag INTEGER NOT NULL DEFAULT 0);",

            "CREATE TABLE IF NOT EXISTS tbl_wrong_answer( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, QuestionId VARCHAR, Count INTEGER, status INTEGER);",

            "CREATE TABLE IF NOT EXISTS tbl_quiz_taken_result( ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , TestName VARCHAR, Score INTEGER, Time STRING, date VARCHAR, status INTEGER);",
    };

    /**
     * The five subject tables plus tbl_quickten, the same six names that key getTableTitles and
     * getTableIconIds.
     */
    public static String[] quizTableNames = {
            "tbl_network_operations",
            "tbl_industrial_standards",
            "tbl_networking_architecture",
            "tbl_network_security",
            "tbl_troubleshooting",
            "tbl_quickten",

    };

    /**
     * Builds a new map on each call from the six quiz table names to their display titles; for
     * example, tbl_network_security gives "Network Security".
     */
    public static HashMap<String, String> getTableTitles() {
        HashMap<String, String> temp = new HashMap<>();
        temp.put("tbl_quickten", "Quick Ten");
        temp.put("tbl_industrial_standards", "Industrial Standards Practices and Network Theory");
        temp.put("tbl_networking_architecture", "Networking Architecture");
        temp.put("tbl_network_operations", "Network Operations");
        temp.put("tbl_network_security", "Network Security");
        temp.put("tbl_troubleshooting", "Troubleshooting");
        return temp;
    }

    /**
     * Uses the same six keys as getTableTitles, each mapped to a drawable resource id; a table
     * name outside that set yields null from get.
     */
    public static HashMap<String, Integer> getTableIconIds() {
        HashMap<String, Integer> temp = new HashMap<>();
        temp.put("tbl_quickten", R.drawable.ten);
        temp.put("tbl_industrial_standards", R.drawable.practice);
        temp.put("tbl_networking_architecture", R.drawable.architecture);
        temp.put("tbl_network_operations", R.drawable.bag);
        temp.put("tbl_network_security", R.drawable.security);
        temp.put("tbl_troubleshooting", R.drawable.trouble);
        return temp;
    }

    /**
     * Inverse of getTableTitles: "Network Security" gives tbl_network_security, which
     * getTableTitles turns back into "Network Security", so an edit to one map needs the matching
     * edit in the other. Lookups are exact, case-sensitive matches.
     */
    public static HashMap<String, String> getTitleToTable() {
        HashMap<String, String> temp = new HashMap<>();
        temp.put("Quick Ten", "tbl_quickten");
        temp.put("Industrial Standards Practices and Network Theory", "tbl_industrial_standards");
        temp.put("Networking Architecture", "tbl_networking_architecture");
        temp.put("Network Operations", "tbl_network_operations");
        temp.put("Network Security", "tbl_network_security");
        temp.put("Troubleshooting", "tbl_troubleshooting");
        return temp;
    }

    /**
     * Returns a new empty map on every call; the Context argument is not read.
     */
    public static HashMap<String, Integer> createEmptyMap(Context c) {
        HashMap<String, Integer> temp = new HashMap<>();
        return temp;
    }
}
