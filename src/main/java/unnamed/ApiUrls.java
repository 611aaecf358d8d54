/*
 * Builds server request addresses by joining the base URL from AppSettings, a GET or POST path,
 * and the action name. Settings are read on each call, so changed settings affect later addresses.
 */
package unnamed;

import android.net.Uri;

/**
 * The addresses of the quiz server's actions.
 */
public class ApiUrls {
    private final AppSettings settings = AppSettings.getInstance();

    public String getUrl(String action) {
        // Plain concatenation with no separator added, so the base URL and path must already end
        // where the action name begins.
        return settings.getBaseUrl() + settings.getNetworkPlusGetPath() + action;
    }

    public String getPostUrl(String action) {
        return settings.getBaseUrl() + settings.getNetworkPlusPostPath() + action;
    }

    public String getQuickTenUrl() {
        return getUrl("getQuickTen");
    }

    public String getTableDataUrl() {
        return getUrl("getTableData");
    }

    public String getQuoteOfTheDayUrl() {
        // Uses the separate Ccrn GET path, not the one getUrl uses.
        return settings.getBaseUrl() + settings.getCcrnGetPath() + "getQuoteOfTheDay";
    }

    public String getScoreLeaderboardUrl() {
        // The email follows the action as a further query parameter, encoded so that characters
        // such as + and @ survive, e.g. a+b@x becomes a%2Bb%40x.
        return getUrl("getScoreLeaderboard&email=" + Uri.encode(settings.getUserEmail()));
    }

    public String getTimeLeaderboardUrl() {
        return getUrl("getTimeLeaderboard&email=" + Uri.encode(settings.getUserEmail()));
    }

    public String getUserResultsUrl() {
        return getUrl("getUserResults&email=" + Uri.encode(settings.getUserEmail()));
    }

    public String getPurchaseUrl() {
        return getPostUrl("purchase");
    }

    public String getReportUrl() {
        return getPostUrl("report");
    }

    public String getSyncUrl() {
        return getPostUrl("syncResults");
    }
}
