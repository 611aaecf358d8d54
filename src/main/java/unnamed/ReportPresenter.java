package unnamed;

import android.net.Uri;

/**
 * What a report on a question says, and the request that sends it.
 */
public class ReportPresenter {
    private String subject, email, reason, comments;
    private final String questionId;

    public ReportPresenter(String questionId) {
        this.questionId = questionId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * The report's address, with every value encoded as a query parameter.
     */
    public static StringBuilder toRequestData(ReportPresenter presenter) {
        StringBuilder url = new StringBuilder(new ApiUrls().getReportUrl());
        String[][] params = {{"subject", presenter.subject}, {"email", presenter.email}, {"reason", presenter.reason},
                {"comments", presenter.comments}, {"questionId", presenter.questionId}};
        for (String[] param : params) {
            url.append('&').append(param[0]).append('=').append(Uri.encode(param[1] == null ? "" : param[1]));
        }
        return url;
    }
}
