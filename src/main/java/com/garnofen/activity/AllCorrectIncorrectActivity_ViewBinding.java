package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class AllCorrectIncorrectActivity_ViewBinding implements Unbinder {
    private AllCorrectIncorrectActivity target;

    public AllCorrectIncorrectActivity_ViewBinding(AllCorrectIncorrectActivity allCorrectIncorrectActivity, View view) {
        this.target = allCorrectIncorrectActivity;
        allCorrectIncorrectActivity.toolbar = ViewFinder.findRequiredViewAsType(view, 2131362463, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
