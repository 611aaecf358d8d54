/*
 * Binds ResetPassword's toolbar field: the constructor looks it up as an optional view in the
 * source, and unbind nulls it, throwing IllegalStateException when the bindings are already
 * cleared.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnofen.R;

public class ResetPassword_ViewBinding implements Unbinder {
  private ResetPassword target;

  public ResetPassword_ViewBinding(ResetPassword target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ResetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
