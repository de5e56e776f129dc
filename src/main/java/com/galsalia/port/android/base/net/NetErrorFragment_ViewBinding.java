/*
 * Connects NetErrorFragment's three view fields to views found in a layout and routes retry-button
 * clicks to its onClick method. The constructor fills the fields and installs the click listener.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.galsalia.port.android.base.net;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class NetErrorFragment_ViewBinding implements Unbinder {
  private NetErrorFragment target;

  private View netFailBtnView;

  @UiThread
  public NetErrorFragment_ViewBinding(final NetErrorFragment target, View source) {
    this.target = target;

    View view;
    target.netFailIv = Utils.findRequiredViewAsType(source, R.id.net_fail_iv, "field 'netFailIv'", ImageView.class);
    target.netFailTv = Utils.findRequiredViewAsType(source, R.id.net_fail_tv, "field 'netFailTv'", TextView.class);
    // Looked up as a plain View first, so one reference can be cast into the field and also kept
    // in netFailBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.net_fail_btn, "field 'netFailBtn' and method 'onClick'");
    target.netFailBtn = Utils.castView(view, R.id.net_fail_btn, "field 'netFailBtn'", TextView.class);
    netFailBtnView = view;
    // The debouncing listener filters out repeated rapid clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetErrorFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netFailIv = null;
    target.netFailTv = null;
    target.netFailBtn = null;

    netFailBtnView.setOnClickListener(null);
    netFailBtnView = null;
  }
}
