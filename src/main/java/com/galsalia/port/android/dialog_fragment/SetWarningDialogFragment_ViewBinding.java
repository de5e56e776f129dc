/*
 * ButterKnife binding for SetWarningDialogFragment. The constructor looks up setwarning_rv in the
 * source view and assigns it to the fragment's list field. unbind clears that field and marks the
 * binding as used.
 */
package com.galsalia.port.android.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.galsalia.port.android.R;

public class SetWarningDialogFragment_ViewBinding implements Unbinder {
  private SetWarningDialogFragment target;

  @UiThread
  public SetWarningDialogFragment_ViewBinding(SetWarningDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not an LRecyclerView, naming the
    // field in the message.
    target.setwarningRv = Utils.findRequiredViewAsType(source, R.id.setwarning_rv, "field 'setwarningRv'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWarningDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setwarningRv = null;
  }
}
