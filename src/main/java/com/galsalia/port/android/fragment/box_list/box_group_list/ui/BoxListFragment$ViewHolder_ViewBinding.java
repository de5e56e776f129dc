/*
 * Binds the nine weather-header views of BoxListFragment.ViewHolder and later clears them. The
 * constructor looks up each view by id in the given root and stores it, cast to the field's type,
 * in the holder. unbind nulls the same fields and drops the holder reference, so it can run once
 * per binding.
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

public class BoxListFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private BoxListFragment.ViewHolder target;

  @UiThread
  public BoxListFragment$ViewHolder_ViewBinding(BoxListFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name appears in that error.
    target.weatherLocation = Utils.findRequiredViewAsType(source, R.id.weather_location, "field 'weatherLocation'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", ImageView.class);
    target.weatherNameCenter = Utils.findRequiredViewAsType(source, R.id.weather_name_center, "field 'weatherNameCenter'", TextView.class);
    target.weatherNumber = Utils.findRequiredViewAsType(source, R.id.weather_number, "field 'weatherNumber'", TextView.class);
    target.weatherNameLeft = Utils.findRequiredViewAsType(source, R.id.weather_name_left, "field 'weatherNameLeft'", TextView.class);
    target.weatherMost = Utils.findRequiredViewAsType(source, R.id.weather_most, "field 'weatherMost'", TextView.class);
    target.weatherLast = Utils.findRequiredViewAsType(source, R.id.weather_last, "field 'weatherLast'", TextView.class);
    target.weatherHumidity = Utils.findRequiredViewAsType(source, R.id.weather_humidity, "field 'weatherHumidity'", TextView.class);
    target.weatherView = Utils.findRequiredViewAsType(source, R.id.weather_view, "field 'weatherView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxListFragment.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weatherLocation = null;
    target.weatherIcon = null;
    target.weatherNameCenter = null;
    target.weatherNumber = null;
    target.weatherNameLeft = null;
    target.weatherMost = null;
    target.weatherLast = null;
    target.weatherHumidity = null;
    target.weatherView = null;
  }
}
