/*
 * Posts the user's email, stored name and every stored result as JSON to the sync address on a
 * background thread, then starts PastExamMetrics on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.garnofen.activity.PastExamMetrics;

import java.util.HashMap;

/**
 * Uploads the user's results, then opens the progress screen, whether the upload went through
 * or not.
 */
public class ServerSyncTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final QuestionStore database;

    public ServerSyncTask(Context context) {
        this.context = context;
        this.database = new QuestionStore(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HttpRequest request = new HttpRequest(new ApiUrls().getSyncUrl());
            HashMap<String, String> params = new HashMap<>();
            params.put("email", AppSettings.getInstance().getUserEmail());
            params.put("name", PreferenceStore.getInstance(context).getString("userName", ""));
            // getResults turns the whole result table into one JSON string, sent as a single
            // parameter.
            params.put("results", database.getResults().toString());
            request.setParams(params);
            request.execute(HttpRequest.HttpMethod.POST);
        } catch (Exception e) {
            // Any failure is only logged, so onPostExecute still runs and the screen opens.
            AppUtils.logException("ServerSyncTask", "Exception " + e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // CLEAR_TOP brings forward an instance of the screen already in the task by closing the
        // screens above it.
        context.startActivity(new Intent(context, PastExamMetrics.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
