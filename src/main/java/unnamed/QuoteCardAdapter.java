/*
 * Feeds a list widget with one card for each string in the list, inflating card_text and writing
 * the string into its cardText view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Cards that each show one text.
 */
public class QuoteCardAdapter extends BaseAdapter {
    protected final Context context;
    private final List<String> texts;

    public QuoteCardAdapter(Context context, List<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public String getItem(int position) {
        return texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so the IDs stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only its text is replaced.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.card_text, parent, false);
        ((TextView) view.findViewById(R.id.cardText)).setText(getItem(position));
        return view;
    }
}
