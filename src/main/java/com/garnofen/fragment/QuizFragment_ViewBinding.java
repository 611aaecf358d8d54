/*
 * Connects six annotated fields of QuizFragment to views found by id under a root view, and clears
 * them again on unbind.
 */
package com.garnofen.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnofen.R;

import link.fls.swipestack.SwipeStack;

public class QuizFragment_ViewBinding implements Unbinder {
    private QuizFragment target;

    /**
     * Each lookup requires a view with that id and type; the quoted field name is used in the
     * failure message.
     */
    public QuizFragment_ViewBinding(QuizFragment target, View source) {
        this.target = target;
        target.questionOfTheDayLayout = Utils.findRequiredViewAsType(source, R.id.questionOfTheDayLayout, "field 'questionOfTheDayLayout'",
                RelativeLayout.class);
        target.quoteSwipeCard = Utils.findRequiredViewAsType(source, R.id.quoteSwipeCard, "field 'quoteSwipeCard'",
                SwipeStack.class);
        target.mTapToSee = Utils.findRequiredViewAsType(source, R.id.mTapToSee, "field 'mTapToSee'",
                TextView.class);
        target.mExamDate = Utils.findRequiredViewAsType(source, R.id.mExamDate, "field 'mExamDate'",
                TextView.class);
        target.mNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.mNoDataAvailable, "field 'mNoDataAvailable'",
                TextView.class);
        target.questionOfTheDayCount = Utils.findRequiredViewAsType(source, R.id.questionOfTheDayCount, "field 'questionOfTheDayCount'",
                TextView.class);
    }

    /**
     * Calling unbind twice is harmless, because target is cleared on the first call and the second
     * returns early. Nulling the fields stops the fragment from keeping these views.
     */
    @Override
    public void unbind() {
        QuizFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.questionOfTheDayLayout = null;
        target.quoteSwipeCard = null;
        target.mTapToSee = null;
        target.mExamDate = null;
        target.mNoDataAvailable = null;
        target.questionOfTheDayCount = null;
    }
}
