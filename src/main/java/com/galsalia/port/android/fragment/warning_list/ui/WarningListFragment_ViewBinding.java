/*
 * Assigns the view with id R.id.warning_rv inside source to the fragment's warningRv field; unbind
 * sets that field and the stored target to null.
 */
package com.galsalia.port.android.fragment.warning_list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.galsalia.port.android.R;

public class WarningListFragment_ViewBinding implements Unbinder {
  private WarningListFragment target;

  @UiThread
  public WarningListFragment_ViewBinding(WarningListFragment target, View source) {
    this.target = target;

    // As a required binding, this throws if the view is missing or has another type.
    target.warningRv = Utils.findRequiredViewAsType(source, R.id.warning_rv, "field 'warningRv'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind call hit the exception above.
    this.target = null;

    target.warningRv = null;
  }
}
