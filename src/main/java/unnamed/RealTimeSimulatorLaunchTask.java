/*
 * Loads the simulator questions and opens the simulator screen. onPreExecute shows a progress
 * dialog that cannot be cancelled. doInBackground reads the questions from QuestionStore.
 * onPostExecute, on the main thread, closes the dialog, passes the list through
 * AppSettings.setQuestions and starts RealTimeSimulator.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;

import com.kinda.alert.KAlertDialog;
import com.garnofen.activity.RealTimeSimulator;

import java.util.ArrayList;

/*
 * This Task loads the simulator questions in background and then opens RealTimeSimulator
 */
public class RealTimeSimulatorLaunchTask extends AsyncTask<Void, Void, Boolean> {
	private QuestionStore database;
	private Context context;
	private KAlertDialog progressDialog;
	private Intent intent;
	private ArrayList<ConvertedItem> questions;

	/*
	 * Constructor
	 */
	public RealTimeSimulatorLaunchTask(Context context) {
		this.context = context;
		this.questions = new ArrayList<>();
		this.database = new QuestionStore(context);
		this.progressDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing simulator instance in the task and closes the
        // activities above it.
        intent = new Intent(context, RealTimeSimulator.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		progressDialog.setTitleText("Preparing questions...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		questions = database.getSimulatorQuestions();
		// The result is true only for a non-null, non-empty list. onPostExecute does not read it
		// and starts the activity either way.
		return questions != null && questions.size() != 0;
	}

	@Override
	protected void onPostExecute(Boolean response) {
		super.onPostExecute(response);

        if (progressDialog.isShowing())
            progressDialog.dismissWithAnimation();

        //share the loaded questions with the simulator activity
        AppSettings.getInstance().setQuestions(questions);

        context.startActivity(intent);
	}
}
