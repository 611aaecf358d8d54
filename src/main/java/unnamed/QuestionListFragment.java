/*
 * Lists the questions from the shared AppSettings detail list whose subheading is "1", ignoring
 * case, and opens QuestionDetails for a tapped row. Converted items from QuestionStore are
 * prepared when the view is built and handed over through AppSettings along with the filtered list
 * and the tapped heading.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garnofen.activity.QuestionDetails;

import java.util.ArrayList;

public class QuestionListFragment extends BasePageFragment implements AdapterView.OnItemClickListener{
    private ListView listView;
    private ArrayList<StudyItem> allQuestions;
    private ArrayList<StudyItem> answeredQuestions;
    private QuestionStore database;
    private QuestionAdapter adapter;
    private ArrayList<ConvertedItem> results;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions_list, container, false);

        listView = view.findViewById(R.id.listview);

        database = new QuestionStore(getContext());

        // The shared detail list may be null. The check below covers that case.
        allQuestions = AppSettings.getInstance().getDetailList();
        answeredQuestions = new ArrayList<>();
        if(allQuestions != null && allQuestions.size() > 0) {
            for (int i = 0; i < allQuestions.size(); i++) {
                if (allQuestions.get(i).getSubheading().equalsIgnoreCase("1")) {
                    answeredQuestions.add(allQuestions.get(i));
                }
            }
        }

        adapter = new QuestionAdapter(getContext(), answeredQuestions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        if(answeredQuestions.size() != 0) {
            // Called on the UI thread, so runOnUiThread runs loadResults at once and results is
            // ready before the view is returned; with no matching rows it stays null.
            getActivity().runOnUiThread(() -> loadResults());
        }
        return view;
    }

    private void loadResults() {
        results = database.convertItems(answeredQuestions);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index answeredQuestions, the same list the adapter shows, so the tapped row
        // and its heading match.
        String quote = answeredQuestions.get(position).getHeading();

        // Stores the converted items, the filtered list and the tapped heading in the AppSettings
        // singleton before starting QuestionDetails.
        AppSettings.getInstance().setQuestions(results);
        AppSettings.getInstance().setPendingDetails(answeredQuestions);
        AppSettings.getInstance().setLastQuote(quote);
        startActivity(new Intent(getActivity(), QuestionDetails.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
