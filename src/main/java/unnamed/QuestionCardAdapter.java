/*
 * Reuses the quote card rows from QuoteCardAdapter and adds visible Play and Close buttons that
 * report to a Listener: Play calls onPlayQuestionOfTheDay and Close calls onStackEmpty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The question-of-the-day card: its text, Play and Close.
 */
public class QuestionCardAdapter extends QuoteCardAdapter {

    public interface Listener {
        void onStackEmpty();

        void onPlayQuestionOfTheDay();
    }

    private final Listener listener;

    public QuestionCardAdapter(Context context, List<String> texts, Listener listener) {
        super(context, texts);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every bind, so a reused row also shows the buttons, with their listeners bound to
        // this adapter's listener.
        view.findViewById(R.id.cardButtons).setVisibility(View.VISIBLE);
        view.findViewById(R.id.playButton).setOnClickListener(v -> listener.onPlayQuestionOfTheDay());
        view.findViewById(R.id.closeButton).setOnClickListener(v -> listener.onStackEmpty());
        return view;
    }
}
