/*
 * Shows the subject names from the subject_array string resource in a vertical RecyclerView, each
 * wrapped in a FlaggedText with its flag set to true, and publishes the same name list to
 * AppSettings as the table names.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public class SubjectListFragment extends BasePageFragment {

    private RecyclerView recyclerView;
    private SubjectAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Context context;
    private ArrayList<FlaggedText> items;
    private ArrayList<String> subjects;
    private ArrayList<String> allSubjects;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_list, container, false);
        context = getActivity();
        subjects = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.subject_array)));
        // Must follow the subjects assignment above, since buildItems reads that list to build the
        // adapter's items.
        buildItems();
        recyclerView = view.findViewById(R.id.subjectRecycler);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        allSubjects = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.subject_array)));
        adapter = new SubjectAdapter(items, context, getActivity());
        recyclerView.setAdapter(adapter);
        // Stores the list instance built here; ProgressSettingFragment reads its size through
        // getTableNames.
        AppSettings.getInstance().setTableNames(subjects);
        return view;
    }

    /**
     * Replaces items with a fresh list holding one flagged entry per subject, in resource order.
     */
    private void buildItems() {

        items = new ArrayList<>();
        int index;
        for (index = 0; index < subjects.size(); index++) {
            items.add(new FlaggedText(subjects.get(index), true));
        }
    }
}
