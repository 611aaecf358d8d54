package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Lists the headings of the flagged questions of a review.
 */
public class CompletedItemAdapter extends AllItemAdapter {

    public CompletedItemAdapter(Context context, List<StudyItem> items) {
        super(context, items);
    }
}
