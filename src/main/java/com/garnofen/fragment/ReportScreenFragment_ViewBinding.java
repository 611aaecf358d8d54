package com.garnofen.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

/**
 * Binds the fragment's views and routes submit and close clicks straight to onMSubmitClicked and
 * onCloseClicked.
 */
public class ReportScreenFragment_ViewBinding implements Unbinder {
  private ReportScreenFragment target;

  private View submitView;

  private View closeView;

  public ReportScreenFragment_ViewBinding(final ReportScreenFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = ViewFinder.findViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mReasonSpinner = ViewFinder.findViewAsType(source, R.id.reason, "field 'mReasonSpinner'", Spinner.class);
    target.mUserComments = ViewFinder.findViewAsType(source, R.id.user_comments, "field 'mUserComments'", EditText.class);
    // The same view object becomes both the mSubmit field and the click target. It is also kept in
    // submitView; close is handled the same way below.
    view = ViewFinder.findView(source, R.id.submit, "field 'mSubmit' and method 'onMSubmitClicked'");
    target.mSubmit = ViewFinder.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onMSubmitClicked();
      }
    });
    view = ViewFinder.findView(source, R.id.close, "field 'close' and method 'onCloseClicked'");
    target.close = ViewFinder.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mReasonSpinner = null;
    target.mUserComments = null;
    target.mSubmit = null;
    target.close = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
