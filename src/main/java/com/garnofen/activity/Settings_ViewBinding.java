/*
 * Binds the two ButterKnife fields of Settings, the toolbar and the upgrade banner, as optional
 * views from the source. unbind nulls both and throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.custom.UpgradeBannerView;
import com.garnofen.R;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  public Settings_ViewBinding(Settings target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.upgradeStrip = Utils.findOptionalViewAsType(source, R.id.upgradeStrip, "field 'upgradeStrip'", UpgradeBannerView.class);
  }

  @Override
  public void unbind() {
    Settings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.upgradeStrip = null;
  }
}
