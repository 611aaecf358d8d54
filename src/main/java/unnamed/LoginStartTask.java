package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Opens the question store off the main thread, creating its tables on first use.
 */
public class LoginStartTask extends AsyncTask<Void, Void, Void> {
    private final QuestionStore database;

    public LoginStartTask(Context context) {
        database = new QuestionStore(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        database.getWritableDatabase();
        return null;
    }
}
