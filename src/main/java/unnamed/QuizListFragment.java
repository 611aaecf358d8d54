/*
 * Lists every study item from the shared AppSettings detail list and opens QuestionDetails for a
 * tapped one. Items are copied unfiltered into a local list, shown through AllItemAdapter and
 * converted once by QuestionStore. A tap stores the converted list, the item list and the tapped
 * heading in AppSettings, which QuestionDetails reads after it starts.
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

public class QuizListFragment extends BasePageFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private AllItemAdapter adapter;
    private ArrayList<StudyItem> allItems;
    private ArrayList<StudyItem> items;
    private QuestionStore converter;
    private ArrayList<ConvertedItem> converted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quote_list, container, false);
        listView = view.findViewById(R.id.list);
        converter = new QuestionStore(getContext());
        allItems = AppSettings.getInstance().getDetailList();
        items = new ArrayList<StudyItem>();
        // Copies the entries into a new list rather than showing the shared one; a null or empty
        // source gives an empty list and skips conversion.
        if (allItems != null && allItems.size() > 0) {
            for (int i = 0; i < allItems.size(); i++) {
                items.add(allItems.get(i));
            }
        }
        adapter = new AllItemAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (items.size() != 0) {
            // Called on the main thread, so runOnUiThread runs convertItems immediately and
            // converted is ready before a click.
            getActivity().runOnUiThread(() -> convertItems());
        }
        return view;
    }

    private void convertItems() {
        converted = converter.convertItems(items);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String text = items.get(position).getHeading();
        AppSettings.getInstance().setQuestions(converted);
        AppSettings.getInstance().setPendingDetails(items);
        AppSettings.getInstance().setLastQuote(text);
        Intent i = new Intent(getActivity(), QuestionDetails.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
