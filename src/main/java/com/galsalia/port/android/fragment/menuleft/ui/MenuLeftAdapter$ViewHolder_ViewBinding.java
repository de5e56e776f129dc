/*
 * Binds the three views of one left-menu row onto a MenuLeftAdapter.ViewHolder and clears them
 * again. The constructor looks each id up under the given row view and fails if a view is missing
 * or of the wrong class. unbind drops the stored holder first, then nulls its three view fields.
 */
package com.galsalia.port.android.fragment.menuleft.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class MenuLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuLeftAdapter.ViewHolder target;

  @UiThread
  public MenuLeftAdapter$ViewHolder_ViewBinding(MenuLeftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", ImageView.class);
    target.menuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'menuTitle'", TextView.class);
    target.menuLeftBg = Utils.findRequiredViewAsType(source, R.id.menuLeft_bg, "field 'menuLeftBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuLeftAdapter.ViewHolder target = this.target;
    // Because the target was nulled by the first unbind, a second call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuIcon = null;
    target.menuTitle = null;
    target.menuLeftBg = null;
  }
}
