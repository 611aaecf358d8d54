/*
 * Writes one list of questions to QuestionStore on a background thread and reports no result.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

/*
 *This Task saves the given questions in database
 */
public class SaveQuestionsTask extends AsyncTask<ArrayList<ConvertedItem>, Void, Void> {
    private Context context;
    private ArrayList<ConvertedItem> questions;
    private QuestionStore database;

    /*
     * Constructor
     */
    public SaveQuestionsTask(Context context) {
        this.context = context;
        this.database = new QuestionStore(context);
        this.questions = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(ArrayList<ConvertedItem>... lists) {

        // Only the first list passed to execute() is saved, and the argument must be present.
        questions = lists[0];

        //saves the questions in database
        database.saveQuestions(questions);

        return null;
    }
}
