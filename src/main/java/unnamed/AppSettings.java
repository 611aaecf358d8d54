/*
 * Holds one process-wide settings object that screens and background tasks share. It does two
 * jobs: it keeps in-memory state such as table names, study item lists, the current item, a
 * position and a question list, and it reads and writes persisted values through PreferenceStore.
 * Every preference-backed method gets its store from getContext(), so setContext must be called
 * before any of them. The list and object getters create an empty value on first use. The setters
 * store the given reference as it is, and passing null makes the next getter call create a fresh
 * empty value.
 */
package unnamed;

import android.content.Context;

import com.garnofen.bean.QuestionOfTheDayBean;

import java.util.ArrayList;

public class AppSettings {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppSettings instance;
	private ArrayList<String> tableNames;
	private ArrayList<StudyItem> detailList, pendingDetails;
	private StudyItem currentDetail;
	private int position;
	private ArrayList<ConvertedItem> questions;
	private String lastQuote;
	private Context context;
	private ExtraInfo extraInfo;
	private QuestionOfTheDayBean questionOfTheDay;

    private AppSettings() {
    }

    /**
     * Synchronized so that two threads making the first call together cannot each create an
     * instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

	/**
	 * Created lazily, so callers never get null here even after setExtraInfo(null).
	 */
	public ExtraInfo getExtraInfo() {
		if (extraInfo == null) {
			extraInfo = new ExtraInfo();
		}
		return extraInfo;
	}

	/**
	 * Persists the flag under "extraQuestionInfo". TableDataDownloadTask sets it to true when the
	 * premium dialog is confirmed.
	 */
	public void setExtraQuestionInfo(boolean value) {
		PreferenceStore.getInstance(getContext()).putBoolean("extraQuestionInfo", value);
	}

	public String getQuoteOfTheDay() {
		// Returns this built-in quote until setQuoteOfTheDay has stored one.
		// QuoteOfTheDayFetchTask overwrites it after a successful fetch.
		return PreferenceStore.getInstance(getContext()).getString("QuoteOfTheDay", "Failure will never overtake me if my determination to succeed is strong enough.");
	}

	public void setQuoteOfTheDay(String quoteOfTheDay) {
		PreferenceStore.getInstance(getContext()).putString("QuoteOfTheDay", quoteOfTheDay);
	}

	public void setQuestionOfTheDayDate(String date) {
		PreferenceStore.getInstance(getContext()).putString("questionOfTheDayDate", date);
	}

	public QuestionOfTheDayBean getQuestionOfTheDay() {
		if (questionOfTheDay == null) {
			questionOfTheDay = new QuestionOfTheDayBean();
		}
		return questionOfTheDay;
	}

	public void setQuestionOfTheDay(QuestionOfTheDayBean questionOfTheDay) {
		this.questionOfTheDay = questionOfTheDay;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Keeps the given context for every later PreferenceStore lookup in this class.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public void setPaid(boolean b) {
		PreferenceStore.getInstance(getContext()).putBoolean("IS_PAID", b);
	}

	public String getUserEmail() {
		return PreferenceStore.getInstance(getContext()).getString("userEmail", "guest@quizapp.example");
	}

	public boolean isPaid() {
		// Returns false until setPaid(true) has been stored.
		return PreferenceStore.getInstance(getContext()).getBoolean("IS_PAID", false);
	}

	public void setExtraInfo(ExtraInfo extraInfo) {
		this.extraInfo = extraInfo;
	}

	public ArrayList<String> getTableNames() {
			if (tableNames == null) {
				tableNames = new ArrayList<>();
			}
			return tableNames;
	}

	public int getGlossaryCount() {
		return PreferenceStore.getInstance(getContext()).getInt("GLOSSARY_COUNT", 0);
	}

	public void setGlossaryCount(int glossaryCount) {
		PreferenceStore.getInstance(getContext()).putInt("GLOSSARY_COUNT", glossaryCount);
	}

	public void setRateUs(boolean rateUs) {
		PreferenceStore.getInstance(getContext()).putBoolean("RATE_US", rateUs);
	}

	/**
	 * Kept in memory only, not persisted. It is 0 until set and resets when the process restarts.
	 */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTableNames(ArrayList<String> tableNames) {
		this.tableNames = tableNames;
	}

	public StudyItem getCurrentDetail() {
			if (currentDetail == null) {
				currentDetail = new StudyItem();
			}
			return currentDetail;
	}

	public ArrayList<StudyItem> getDetailList() {
		if (detailList == null) {
			detailList = new ArrayList<>();
		}
		return detailList;
	}

	public ArrayList<StudyItem> getPendingDetails() {
		if (pendingDetails == null) {
			pendingDetails = new ArrayList<>();
		}
		return pendingDetails;
	}

	public void setPendingDetails(ArrayList<StudyItem> pendingDetails) {
		this.pendingDetails = pendingDetails;
	}

	/**
	 * RealTimeSimulatorLaunchTask puts its loaded simulator questions here just before it starts
	 * the simulator screen.
	 */
	public ArrayList<ConvertedItem> getQuestions() {
			if (questions == null) {
				questions = new ArrayList<>();
			}
			return questions;
		}

	public void setQuestions(ArrayList<ConvertedItem> questions) {
		this.questions = questions;
	}

	public void setDetailList(ArrayList<StudyItem> detailList) {
		this.detailList = detailList;
	}

	public void setCurrentDetail(StudyItem currentDetail) {
		this.currentDetail = currentDetail;
	}

	public String getLastQuote() {
        return lastQuote;
    }

	public void setLastQuote(String lastQuote) {
		this.lastQuote = lastQuote;
	}

	/**
	 * Returns a relative path that ends in an open "action=" query parameter, so the action value
	 * still has to be appended.
	 */
	public String getNetworkPlusGetPath() {
		return "/comptia_networkplus/comptia_networkplus_get.php?action=";
	}

	public String getNetworkPlusPostPath() {
		return "/comptia_networkplus/comptia_networkplus_post.php?action=";
	}

	public String getCcrnGetPath() {
		return "/ccrn/ccrn_get.php?action=";
	}

	public String getBaseUrl() {
		// Returns the built-in default when no BASE_URL value has been stored.
		return PreferenceStore.getInstance(getContext()).getString("BASE_URL", "https://quizserver.example");
	}
}
