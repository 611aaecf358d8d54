/*
 * Runs once, working on a background thread and finishing on the main thread. doInBackground
 * fetches the signed-in user's results with a GET, stores them when the server reports status S,
 * and then refreshes the stats in every case. onPostExecute starts the home screen and closes the
 * given activity. Network or parse failures are logged and do not stop the navigation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.garnofen.activity.HomeScreen;

import org.json.JSONObject;

/**
 * After a login: brings the user's results from the server into the store, refreshes the
 * dashboard counts, then opens the home screen in place of the login screen.
 */
public class PostLoginSyncTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final Activity activity;
    private final QuestionStore database;

    public PostLoginSyncTask(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.database = new QuestionStore(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // A synchronous call, allowed here because doInBackground runs off the main thread.
            HttpResponse response = new HttpRequest(new ApiUrls().getUserResultsUrl()).execute(HttpRequest.HttpMethod.GET);
            if (response.getStatusCode() == 200) {
                JSONObject json = new JSONObject(response.getBody());
                // Only a 200 reply whose status field is S is stored; any other status, or a
                // missing field, for which optString gives "", leaves the store as it was.
                if (json.optString("status").equals("S")) {
                    database.storeResults(json.getJSONArray("results"));
                }
            }
        } catch (Exception e) {
            AppUtils.logException("PostLoginSyncTask", "Exception " + e.getMessage(), e);
        }
        // Kept outside the try, so the counts are refreshed from whatever is stored even when the
        // fetch failed.
        database.refreshStats(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // CLEAR_TOP removes any screens above an existing home screen in the task before that
        // screen is shown.
        activity.startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}
