/*
 * Binds each FlaggedText to a check-box row showing its text and enabled state; a change to the
 * check box updates both that subject's flag and the table-name list held by AppSettings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A check box for each subject; checking adds the subject to the chosen table names, unchecking
 * takes it out.
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
    private final List<FlaggedText> subjects;
    private final Context context;

    public SubjectAdapter(List<FlaggedText> subjects, Context context, Activity activity) {
        this.subjects = subjects;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((CheckBox) LayoutInflater.from(context).inflate(R.layout.subject_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlaggedText subject = subjects.get(position);
        // Removing the listener first stops setChecked on a recycled row from firing the previous
        // subject's listener and changing its choice.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(subject.getText());
        holder.checkBox.setChecked(subject.isEnabled());
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            subject.setEnabled(checked);
            List<String> chosen = AppSettings.getInstance().getTableNames();
            // Removing before adding keeps a name in the list at most once, even if the box is
            // checked twice.
            chosen.remove(subject.getText());
            if (checked) {
                chosen.add(subject.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
