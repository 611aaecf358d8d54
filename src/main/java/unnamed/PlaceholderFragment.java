/*
 * Inflates the taxes list layout as the fragment's view and, each time the view is created, builds
 * a QuestionStore from the hosting activity and keeps it in the converter field.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PlaceholderFragment extends BasePageFragment {
    private QuestionStore converter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxes_list_fragment, container, false);
        converter = new QuestionStore(getActivity());
        return view;
    }
}
