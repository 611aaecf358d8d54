/*
 * Connects ReportScreenFragment's annotated fields and click handlers to views in its inflated
 * layout, in the form ButterKnife generates. The constructor looks up title, reason and comments
 * as optional views, casts the submit and close views, and gives each a debounced listener that
 * calls the fragment's handler. unbind reverses this by nulling the fragment's view fields and
 * removing both listeners, and it may run only once.
 */
package com.garnofen.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnofen.R;

public class ReportScreenFragment_ViewBinding implements Unbinder {
  private ReportScreenFragment target;

  private View submitView;

  private View closeView;

  /**
   * source is the root view passed to ButterKnife.bind; target is the fragment whose fields are
   * written.
   */
  public ReportScreenFragment_ViewBinding(final ReportScreenFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mReasonSpinner = Utils.findOptionalViewAsType(source, R.id.reason, "field 'mReasonSpinner'", Spinner.class);
    target.mUserComments = Utils.findOptionalViewAsType(source, R.id.user_comments, "field 'mUserComments'", EditText.class);
    view = source.findViewById(R.id.submit);
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // Debouncing drops a rapid second tap, so a double tap does not start two submit tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMSubmitClicked();
      }
    });
    view = source.findViewById(R.id.close);
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportScreenFragment target = this.target;
    // Guards against a second unbind, since the first call clears target.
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
