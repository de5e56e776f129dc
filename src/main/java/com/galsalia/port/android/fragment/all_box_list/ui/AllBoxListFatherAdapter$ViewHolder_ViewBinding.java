/*
 * Connects AllBoxListFatherAdapter.ViewHolder fields to a group row: the title icon, the title
 * text, the arrow image and the nested RecyclerView. ButterKnife.bind reaches this class through
 * the holder's binary name plus _ViewBinding. The constructor fills the four fields and throws if
 * an id is absent or has the wrong type; unbind nulls them.
 */
package com.galsalia.port.android.fragment.all_box_list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class AllBoxListFatherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllBoxListFatherAdapter.ViewHolder target;

  @UiThread
  public AllBoxListFatherAdapter$ViewHolder_ViewBinding(AllBoxListFatherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemBoxAllFatherTitleIcon = Utils.findRequiredViewAsType(source, R.id.item_box_all_father_title_icon, "field 'itemBoxAllFatherTitleIcon'", ImageView.class);
    target.itemBoxAllFatherTitle = Utils.findRequiredViewAsType(source, R.id.item_box_all_father_title, "field 'itemBoxAllFatherTitle'", TextView.class);
    target.itemBoxAllFatherTitleDown = Utils.findRequiredViewAsType(source, R.id.item_box_all_father_title_down, "field 'itemBoxAllFatherTitleDown'", ImageView.class);
    target.itemBoxAllFatherRecyclveiw = Utils.findRequiredViewAsType(source, R.id.item_box_all_father_recyclveiw, "field 'itemBoxAllFatherRecyclveiw'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBoxListFatherAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBoxAllFatherTitleIcon = null;
    target.itemBoxAllFatherTitle = null;
    target.itemBoxAllFatherTitleDown = null;
    // Each field set by the constructor is nulled here, so the two lists must be kept in step.
    target.itemBoxAllFatherRecyclveiw = null;
  }
}
