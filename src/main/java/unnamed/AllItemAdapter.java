/*
 * Shows each study item as its one-based position followed by its heading, in the platform's
 * single-text row layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the headings of review items, one row each.
 */
public class AllItemAdapter extends ArrayAdapter<StudyItem> {

    public AllItemAdapter(Context context, List<StudyItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the simple_list_item_1 row, which is a lone
        // TextView, so the cast holds; its text is then replaced, so position 0 with heading X
        // shows "1. X".
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText((position + 1) + ". " + getItem(position).getHeading());
        return view;
    }
}
