/*
 * Binds the two text views of a box info list row to a BoxInfoAdapter.ViewHolder and nulls them on
 * unbind. A missing or wrong-typed view throws at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.galsalia.port.android.fragment.box_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class BoxInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BoxInfoAdapter.ViewHolder target;

  @UiThread
  public BoxInfoAdapter$ViewHolder_ViewBinding(BoxInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemBoxinfoTitle = Utils.findRequiredViewAsType(source, R.id.item_boxinfo_title, "field 'itemBoxinfoTitle'", TextView.class);
    target.itemBoxinfoContet = Utils.findRequiredViewAsType(source, R.id.item_boxinfo_contet, "field 'itemBoxinfoContet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxInfoAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBoxinfoTitle = null;
    target.itemBoxinfoContet = null;
  }
}
