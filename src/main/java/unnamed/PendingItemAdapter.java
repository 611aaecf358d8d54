package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Lists the headings of the correct questions of a review.
 */
public class PendingItemAdapter extends AllItemAdapter {

    public PendingItemAdapter(Context context, List<StudyItem> items) {
        super(context, items);
    }
}
