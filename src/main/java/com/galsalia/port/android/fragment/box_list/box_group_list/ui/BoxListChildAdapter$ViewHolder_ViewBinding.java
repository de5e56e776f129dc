/*
 * Attaches each view field of a BoxListChildAdapter.ViewHolder to the matching child of a box list
 * row and detaches them again. The constructor looks up eight views by id in the given source
 * view, and Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, with
 * the quoted field name in its message. unbind nulls the stored target and every field, so the
 * holder no longer keeps the row's views alive.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class BoxListChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private BoxListChildAdapter.ViewHolder target;

  @UiThread
  public BoxListChildAdapter$ViewHolder_ViewBinding(BoxListChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.boxStateTv = Utils.findRequiredViewAsType(source, R.id.box_state_tv, "field 'boxStateTv'", TextView.class);
    target.boxNameTv = Utils.findRequiredViewAsType(source, R.id.box_name_tv, "field 'boxNameTv'", TextView.class);
    target.boxListMenu = Utils.findRequiredViewAsType(source, R.id.box_list_menu, "field 'boxListMenu'", ImageView.class);
    target.boxLocation = Utils.findRequiredViewAsType(source, R.id.box_location, "field 'boxLocation'", TextView.class);
    target.boxSnTv = Utils.findRequiredViewAsType(source, R.id.box_sn_tv, "field 'boxSnTv'", TextView.class);
    target.boxListViewBg = Utils.findRequiredViewAsType(source, R.id.box_list_view_bg, "field 'boxListViewBg'", LinearLayout.class);
    target.boxListInactive = Utils.findRequiredViewAsType(source, R.id.box_list_inactive, "field 'boxListInactive'", TextView.class);
    target.itemBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'itemBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxListChildAdapter.ViewHolder target = this.target;
    // A second unbind fails with IllegalStateException rather than doing nothing, so each binding
    // may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boxStateTv = null;
    target.boxNameTv = null;
    target.boxListMenu = null;
    target.boxLocation = null;
    target.boxSnTv = null;
    target.boxListViewBg = null;
    target.boxListInactive = null;
    target.itemBg = null;
  }
}
