/*
 * Shows the study items whose subheading is "0" (any case) and opens QuestionDetails for a tapped
 * one. Matching entries from the shared AppSettings detail list go into filteredItems, are shown
 * through PendingItemAdapter and are converted once by QuestionStore. A tap stores the converted
 * list, filteredItems and the tapped item's heading in AppSettings before starting the details
 * screen.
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

public class UnattemptedListFragment extends BasePageFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private PendingItemAdapter adapter;
    private ArrayList<StudyItem> allItems;
    private ArrayList<StudyItem> filteredItems;
    private QuestionStore converter;
    private ArrayList<ConvertedItem> converted;
    private boolean isFiltered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unattempted_list, container, false);

        listView = view.findViewById(R.id.list);
        converter = new QuestionStore(getContext());

        allItems = AppSettings.getInstance().getDetailList();
        filteredItems = new ArrayList<StudyItem>();
        // Keeps only entries whose subheading is "0"; a null or empty detail list gives an empty
        // filtered list, so nothing is shown or converted.
        if (allItems != null && allItems.size() > 0) {
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i).getSubheading().equalsIgnoreCase("0"))
                    filteredItems.add(allItems.get(i));
            }
        }
        adapter = new PendingItemAdapter(getContext(), filteredItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (filteredItems.size() != 0) {
            // runOnUiThread runs the action immediately here because onCreateView is on the main
            // thread, so converted is set before the first tap.
            getActivity().runOnUiThread(() -> convertItems());
        }
        return view;
    }

    private void convertItems() {
        converted = converter.convertItems(filteredItems);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes filteredItems, the same list the adapter was given, so the heading
        // matches the tapped row.
        String text = filteredItems.get(position).getHeading();
        AppSettings.getInstance().setQuestions(converted);
        AppSettings.getInstance().setPendingDetails(filteredItems);
        AppSettings.getInstance().setLastQuote(text);
        Intent i = new Intent(getActivity(), QuestionDetails.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
