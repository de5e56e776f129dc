/*
 * Attaches the three view fields of a PopupAdapter.ViewHolder to a popup row and later clears
 * them. The constructor finds the icon, title and background views by id and throws if any is
 * missing or has the wrong type. unbind nulls the target and each field, and calling it a second
 * time throws.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class PopupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopupAdapter.ViewHolder target;

  @UiThread
  public PopupAdapter$ViewHolder_ViewBinding(PopupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemPopupIv = Utils.findRequiredViewAsType(source, R.id.item_popup_iv, "field 'itemPopupIv'", ImageView.class);
    target.itemPopupTv = Utils.findRequiredViewAsType(source, R.id.item_popup_tv, "field 'itemPopupTv'", TextView.class);
    target.itemBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'itemBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupAdapter.ViewHolder target = this.target;
    // Once cleared, the target is null, so a repeated unbind fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPopupIv = null;
    target.itemPopupTv = null;
    target.itemBg = null;
  }
}
