package com.garnofen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ChoiceActivity_ViewBinding implements Unbinder {

    private ChoiceActivity target;

    private View googleLoginView;

    public ChoiceActivity_ViewBinding(ChoiceActivity choiceActivity, View view) {
        this.target = choiceActivity;
        View googlelogbin = ViewFinder.findRequiredView(view, R.id.googleLoginBtn, "field 'googleLoginBtn' and method 'onViewClicked'");
        choiceActivity.googleLoginBtn = ViewFinder.castView(googlelogbin, R.id.googleLoginBtn, "field 'googleLoginBtn'", Button.class);
        this.googleLoginView = googlelogbin;
        googlelogbin.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                choiceActivity.onViewClicked();
            }
        });
        choiceActivity.googleLoginLayout = ViewFinder.findRequiredViewAsType(view, R.id.googleLoginLayout, "field 'googleLoginLayout'", FrameLayout.class);
        choiceActivity.fbLoginLayout = ViewFinder.findRequiredViewAsType(view, R.id.fbLoginLayout, "field 'fbLoginLayout'", FrameLayout.class);
        choiceActivity.mAppVersion = ViewFinder.findRequiredViewAsType(view, R.id.appVersion, "field 'mAppVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
