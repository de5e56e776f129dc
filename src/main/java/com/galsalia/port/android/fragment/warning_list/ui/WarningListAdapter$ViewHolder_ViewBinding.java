/*
 * Binds the alarm row's views into a ViewHolder's fields by resource id and clears them again on
 * unbind. The constructor looks up each of the seven views in the source layout and casts it to
 * its field's type. unbind nulls the same fields and the stored target, so a second unbind throws.
 */
package com.galsalia.port.android.fragment.warning_list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class WarningListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WarningListAdapter.ViewHolder target;

  @UiThread
  public WarningListAdapter$ViewHolder_ViewBinding(WarningListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a layout that lacks one of these ids, or holds a view of another
    // type there, fails during binding rather than leaving a null field.
    target.warningTitle = Utils.findRequiredViewAsType(source, R.id.warning_title, "field 'warningTitle'", TextView.class);
    target.warningLocation = Utils.findRequiredViewAsType(source, R.id.warning_location, "field 'warningLocation'", TextView.class);
    target.warningValue = Utils.findRequiredViewAsType(source, R.id.warning_value, "field 'warningValue'", TextView.class);
    target.warningParam = Utils.findRequiredViewAsType(source, R.id.warning_param, "field 'warningParam'", TextView.class);
    target.warningTime = Utils.findRequiredViewAsType(source, R.id.warning_time, "field 'warningTime'", TextView.class);
    target.warningClear = Utils.findRequiredViewAsType(source, R.id.warning_clear, "field 'warningClear'", Button.class);
    target.warning_state = Utils.findRequiredViewAsType(source, R.id.warning_state, "field 'warning_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningListAdapter.ViewHolder target = this.target;
    // The target is cleared before its fields, so this guard is what rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningTitle = null;
    target.warningLocation = null;
    target.warningValue = null;
    target.warningParam = null;
    target.warningTime = null;
    target.warningClear = null;
    target.warning_state = null;
  }
}
