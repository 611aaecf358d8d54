package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Lists the headings of the wrong questions of a review.
 */
public class QuestionAdapter extends AllItemAdapter {

    public QuestionAdapter(Context context, List<StudyItem> items) {
        super(context, items);
    }
}
