/*
 * Connects a HelpAdapter.ViewHolder to its row view. The constructor looks up four views by id in
 * the source view and stores them in the holder's fields. The required-view lookups fail if an id
 * is missing or the view has the wrong type. unbind clears the same four fields and can be called
 * only once.
 */
package com.galsalia.port.android.fragment.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class HelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.ViewHolder target;

  @UiThread
  public HelpAdapter$ViewHolder_ViewBinding(HelpAdapter.ViewHolder target, View source) {
    this.target = target;

    target.helpTitle = Utils.findRequiredViewAsType(source, R.id.help_title, "field 'helpTitle'", TextView.class);
    target.helpLl = Utils.findRequiredViewAsType(source, R.id.help_ll, "field 'helpLl'", LinearLayout.class);
    target.itemHelpLine = Utils.findRequiredView(source, R.id.item_help_line, "field 'itemHelpLine'");
    target.itemHelpBg = Utils.findRequiredViewAsType(source, R.id.item_help_bg, "field 'itemHelpBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter.ViewHolder target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpTitle = null;
    target.helpLl = null;
    target.itemHelpLine = null;
    target.itemHelpBg = null;
  }
}
