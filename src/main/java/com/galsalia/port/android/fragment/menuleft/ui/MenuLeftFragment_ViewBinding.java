/*
 * Attaches the fragment's menuRv field to the LRecyclerView with id menu_rv, and throws if that
 * view is absent or of another class. unbind clears the field and the stored fragment, so a second
 * unbind throws IllegalStateException.
 */
package com.galsalia.port.android.fragment.menuleft.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.galsalia.port.android.R;

public class MenuLeftFragment_ViewBinding implements Unbinder {
  private MenuLeftFragment target;

  @UiThread
  public MenuLeftFragment_ViewBinding(MenuLeftFragment target, View source) {
    this.target = target;

    target.menuRv = Utils.findRequiredViewAsType(source, R.id.menu_rv, "field 'menuRv'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRv = null;
  }
}
