/*
 * Binds the three row views of a ViewHolder by finding each by id in the source view and checking
 * its type, then clears them again on unbind. The binding keeps the holder only until unbind,
 * which can run once; a second call throws.
 */
package com.garnofen.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnofen.R;

public class QuestionOfTheDayDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuestionOfTheDayDetailAdapter.ViewHolder target;

    public QuestionOfTheDayDetailAdapter$ViewHolder_ViewBinding(QuestionOfTheDayDetailAdapter.ViewHolder target,
                                                                View source) {
        this.target = target;
        // Each lookup is required, so a missing id or a view of another type fails here, during
        // holder construction.
        target.wrongOrCorrect = Utils.findRequiredViewAsType(source, R.id.wrong_or_correct,
                "field 'wrongOrCorrect'", RelativeLayout.class);
        target.questionAttempted = Utils.findRequiredViewAsType(source, R.id.question,
                "field 'questionAttempted'", TextView.class);
        target.dateAttempted = Utils.findRequiredViewAsType(source, R.id.date_attempted,
                "field 'dateAttempted'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionOfTheDayDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled is what makes any later unbind call hit the
        // exception above.
        this.target = null;

        target.wrongOrCorrect = null;
        target.questionAttempted = null;
        target.dateAttempted = null;
    }
}
