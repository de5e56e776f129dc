/*
 * Connects the fields of an HmeItemAdapter.ViewHolder to the views in one inflated item layout.
 * The constructor looks up six views by resource id and casts each one to its declared type, and
 * unbind later releases them.
 */
package com.galsalia.port.android.fragment.project_list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class HmeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HmeItemAdapter.ViewHolder target;

  @UiThread
  public HmeItemAdapter$ViewHolder_ViewBinding(HmeItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // field name text is used in that error message.
    target.itemHomeTime = Utils.findRequiredViewAsType(source, R.id.item_home_time, "field 'itemHomeTime'", TextView.class);
    target.itemHomeTitle = Utils.findRequiredViewAsType(source, R.id.item_home_title, "field 'itemHomeTitle'", TextView.class);
    target.totalBox = Utils.findRequiredViewAsType(source, R.id.total_box, "field 'totalBox'", TextView.class);
    target.offLine = Utils.findRequiredViewAsType(source, R.id.off_line, "field 'offLine'", TextView.class);
    target.itemHomeChange = Utils.findRequiredViewAsType(source, R.id.item_home_change, "field 'itemHomeChange'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.project_bg, "field 'bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HmeItemAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeTime = null;
    target.itemHomeTitle = null;
    target.totalBox = null;
    target.offLine = null;
    target.itemHomeChange = null;
    target.bg = null;
  }
}
