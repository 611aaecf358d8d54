/*
 * Finds the view with id R.id.toolbar under the given root and stores it in the activity's toolbar
 * field, failing with the field name if the view is absent or of another type. unbind only drops
 * the reference to the activity.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnofen.R;

public class AllCorrectIncorrectActivity_ViewBinding implements Unbinder {
    private AllCorrectIncorrectActivity target;

    public AllCorrectIncorrectActivity_ViewBinding(AllCorrectIncorrectActivity allCorrectIncorrectActivity, View view) {
        this.target = allCorrectIncorrectActivity;
        allCorrectIncorrectActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
