/*
 * Connects AllBoxListChildAdapter.ViewHolder fields to views in a row layout. ButterKnife.bind
 * locates this class by adding _ViewBinding to the holder's binary class name. The constructor
 * then looks up six views by id and assigns each to its field, and unbind clears them all. A
 * missing id or a wrong view type makes findRequiredViewAsType throw, with the field named in its
 * message.
 */
package com.galsalia.port.android.fragment.all_box_list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class AllBoxListChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllBoxListChildAdapter.ViewHolder target;

  @UiThread
  public AllBoxListChildAdapter$ViewHolder_ViewBinding(AllBoxListChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.boxListViewSelector = Utils.findRequiredViewAsType(source, R.id.box_list_view_selector, "field 'boxListViewSelector'", ImageView.class);
    target.boxNameTv = Utils.findRequiredViewAsType(source, R.id.box_name_tv, "field 'boxNameTv'", TextView.class);
    target.boxLocation = Utils.findRequiredViewAsType(source, R.id.box_location, "field 'boxLocation'", TextView.class);
    target.boxSnTv = Utils.findRequiredViewAsType(source, R.id.box_sn_tv, "field 'boxSnTv'", TextView.class);
    target.boxListViewBg = Utils.findRequiredViewAsType(source, R.id.box_list_view_bg, "field 'boxListViewBg'", RelativeLayout.class);
    target.boxStateTv = Utils.findRequiredViewAsType(source, R.id.box_state_tv, "field 'boxStateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBoxListChildAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so any later unbind hits the check above.
    this.target = null;

    target.boxListViewSelector = null;
    target.boxNameTv = null;
    target.boxLocation = null;
    target.boxSnTv = null;
    target.boxListViewBg = null;
    target.boxStateTv = null;
  }
}
