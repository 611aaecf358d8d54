/*
 * Binds leaderboard entries to leader_board_row rows for a RecyclerView, one row per list element
 * in list order. Each row shows the rank, the name and one value: the formatted time when the
 * entry has one, otherwise the score with a percent sign.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.bean.LeaderBoardBean;

import java.util.List;

/**
 * Leaderboard rows: rank, user name, and the time taken where there is one, else the score.
 */
public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {
    /**
     * The list is held, not copied, so changes to it appear only after the adapter is notified.
     */
    private final List<LeaderBoardBean> entries;
    private final Context context;

    public LeaderBoardAdapter(List<LeaderBoardBean> entries, Context context) {
        this.entries = entries;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.leader_board_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeaderBoardBean entry = entries.get(position);
        holder.rank.setText(entry.getRank());
        holder.name.setText(entry.getUsername());
        // An empty time string selects the score, so a score of 85 shows "85 %"; otherwise the
        // time must be a whole number, which AppUtils.formatDuration turns into display text.
        holder.value.setText(entry.getTimeTaken().isEmpty() ? entry.getScore() + " %"
                : AppUtils.formatDuration(Integer.parseInt(entry.getTimeTaken())));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rank, name, value;

        ViewHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.rankText);
            name = view.findViewById(R.id.nameText);
            value = view.findViewById(R.id.valueText);
        }
    }
}
