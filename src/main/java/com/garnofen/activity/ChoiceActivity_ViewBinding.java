/*
 * Binds four ChoiceActivity fields to views in the given root by id, and each view must exist and
 * match its type. The Google login button also gets a click listener that calls onViewClicked, and
 * its view is kept in googleLoginView. unbind clears only the target reference and leaves the
 * listener on the button.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnofen.R;

public class ChoiceActivity_ViewBinding implements Unbinder {

    private ChoiceActivity target;

    private View googleLoginView;

    public ChoiceActivity_ViewBinding(ChoiceActivity choiceActivity, View view) {
        this.target = choiceActivity;
        View googleLoginBtnView = Utils.findRequiredView(view, R.id.googleLoginBtn, "field 'googleLoginBtn' and method 'onViewClicked'");
        choiceActivity.googleLoginBtn = Utils.castView(googleLoginBtnView, R.id.googleLoginBtn, "field 'googleLoginBtn'", Button.class);
        this.googleLoginView = googleLoginBtnView;
        // Debouncing ignores a repeated click that arrives before the first one is handled, so a
        // quick double tap starts Google sign-in only once.
        googleLoginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                choiceActivity.onViewClicked();
            }
        });
        choiceActivity.googleLoginLayout = Utils.findRequiredViewAsType(view, R.id.googleLoginLayout, "field 'googleLoginLayout'", FrameLayout.class);
        choiceActivity.fbLoginLayout = Utils.findRequiredViewAsType(view, R.id.fbLoginLayout, "field 'fbLoginLayout'", FrameLayout.class);
        choiceActivity.mAppVersion = Utils.findRequiredViewAsType(view, R.id.appVersion, "field 'mAppVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
