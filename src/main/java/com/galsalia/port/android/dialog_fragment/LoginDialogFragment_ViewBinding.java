/*
 * Connects LoginDialogFragment's annotated fields to views found under a given root and wires the
 * cancel and OK views to its onClick. unbind later clears those fields and listeners, once only.
 * The required-view helpers throw at construction if an id is missing or has the wrong type, and
 * the message names the field.
 */
package com.galsalia.port.android.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class LoginDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  private LoginDialogFragment target;

  /**
   * Kept so unbind can detach the click listeners, which the target's own fields alone would not
   * allow.
   */
  private View dialogCancleTvView;

  private View dialogOkView;

  @UiThread
  public LoginDialogFragment_ViewBinding(final LoginDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogTv = Utils.findRequiredViewAsType(source, R.id.dialog_tv, "field 'dialogTv'", TextView.class);
    target.dialogNormalRl = Utils.findRequiredViewAsType(source, R.id.dialog_normal_rl, "field 'dialogNormalRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancle_tv, "field 'dialogCancleTv' and method 'onClick'");
    target.dialogCancleTv = Utils.castView(view, R.id.dialog_cancle_tv, "field 'dialogCancleTv'", TextView.class);
    dialogCancleTvView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset has been posted and
    // run, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'dialogOk' and method 'onClick'");
    target.dialogOk = Utils.castView(view, R.id.dialog_ok, "field 'dialogOk'", TextView.class);
    dialogOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pdDialogBg = Utils.findRequiredViewAsType(source, R.id.pd_dialog_bg, "field 'pdDialogBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDialogFragment target = this.target;
    // Clearing target before the rest means a second unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTv = null;
    target.dialogNormalRl = null;
    target.dialogCancleTv = null;
    target.dialogOk = null;
    target.pdDialogBg = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    dialogCancleTvView.setOnClickListener(null);
    dialogCancleTvView = null;
    dialogOkView.setOnClickListener(null);
    dialogOkView = null;
  }
}
