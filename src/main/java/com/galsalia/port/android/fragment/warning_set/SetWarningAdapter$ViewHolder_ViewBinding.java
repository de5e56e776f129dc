/*
 * Connects the fields of a SetWarningAdapter.ViewHolder to the views in one item layout by
 * resource id, and can disconnect them later. The constructor looks up each id under source and
 * assigns it, cast to the field's type. ButterKnife's required lookups throw IllegalStateException
 * if an id is missing or has the wrong type. unbind nulls every field so the holder stops
 * referencing the views, and can be called only once per binding.
 */
package com.galsalia.port.android.fragment.warning_set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class SetWarningAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetWarningAdapter.ViewHolder target;

  @UiThread
  public SetWarningAdapter$ViewHolder_ViewBinding(SetWarningAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemSetwarningSelector = Utils.findRequiredViewAsType(source, R.id.item_setwarning_selector, "field 'itemSetwarningSelector'", ImageView.class);
    target.itemSetwarningTv = Utils.findRequiredViewAsType(source, R.id.item_setwarning_tv, "field 'itemSetwarningTv'", TextView.class);
    target.itemSetwarningUnitTv = Utils.findRequiredViewAsType(source, R.id.item_setwarning_unit_tv, "field 'itemSetwarningUnitTv'", TextView.class);
    target.itemSetwarningEt = Utils.findRequiredViewAsType(source, R.id.item_setwarning_et, "field 'itemSetwarningEt'", EditText.class);
    // This field is a plain View, so it is looked up without a type cast.
    target.itemSetwarningEtView = Utils.findRequiredView(source, R.id.item_setwarning_et_view, "field 'itemSetwarningEtView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWarningAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails on the check above.
    this.target = null;

    target.itemSetwarningSelector = null;
    target.itemSetwarningTv = null;
    target.itemSetwarningUnitTv = null;
    target.itemSetwarningEt = null;
    target.itemSetwarningEtView = null;
  }
}
