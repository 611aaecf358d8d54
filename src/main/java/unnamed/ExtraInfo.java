/*
 * Carries a finished quiz's correct and total answer counts and a summary text; the counts start
 * at zero and the summary at null until set. No check keeps correctCount at or below totalCount.
 */
package unnamed;

/**
 * The outcome of a finished quiz, handed to the result screen.
 */
public class ExtraInfo {
    private int correctCount, totalCount;
    private String summary;

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
