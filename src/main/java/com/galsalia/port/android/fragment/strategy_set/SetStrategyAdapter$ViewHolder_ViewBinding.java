/*
 * ButterKnife binder for SetStrategyAdapter.ViewHolder. The constructor looks up the four row
 * views inside the inflated item and writes them into the holder's fields, and unbind clears them
 * again. Each lookup throws, naming the field, if the id is missing or the view has the wrong
 * type.
 */
package com.galsalia.port.android.fragment.strategy_set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class SetStrategyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetStrategyAdapter.ViewHolder target;

  @UiThread
  public SetStrategyAdapter$ViewHolder_ViewBinding(SetStrategyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemSetwarningTv = Utils.findRequiredViewAsType(source, R.id.item_setwarning_tv, "field 'itemSetwarningTv'", TextView.class);
    target.itemSetwarningUnitTv = Utils.findRequiredViewAsType(source, R.id.item_setwarning_unit_tv, "field 'itemSetwarningUnitTv'", TextView.class);
    target.itemSetwarningEt = Utils.findRequiredViewAsType(source, R.id.item_setwarning_et, "field 'itemSetwarningEt'", EditText.class);
    // The overlay is kept as a plain View, so no type check is made for it.
    target.itemSetwarningEtView = Utils.findRequiredView(source, R.id.item_setwarning_et_view, "field 'itemSetwarningEtView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetStrategyAdapter.ViewHolder target = this.target;
    // A second call throws, because target is nulled below after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSetwarningTv = null;
    target.itemSetwarningUnitTv = null;
    target.itemSetwarningEt = null;
    target.itemSetwarningEtView = null;
  }
}
