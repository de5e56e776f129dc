/*
 * Binds the views of a BoxDetailFragment layout to the fragment's fields and routes clicks on
 * three of them to the fragment's onClick. The constructor looks up every view by id in source.
 * ButterKnife's Utils throws IllegalStateException if a required view is missing or has the wrong
 * type, and the quoted field name goes into that message. unbind reverses the work: it nulls each
 * field, removes the three listeners and refuses a second call.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.galsalia.port.android.R;
import com.galsalia.port.android.custom_view.oterview.OtherView;
import com.galsalia.port.android.utils.dash_board.DashboardView;

public class BoxDetailFragment_ViewBinding implements Unbinder {
    private BoxDetailFragment target;

    /**
     * These fields keep the three clickable views (back, right icon, clear-warning row) so unbind
     * can still remove their listeners after the fragment's own fields are nulled.
     */
    private View view2131558554;
    private View view2131558555;
    private View view2131558607;

    @UiThread
    public BoxDetailFragment_ViewBinding(final BoxDetailFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup: findRequiredView returns a plain View, and castView
        // then checks it against the field's type.
        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131558554 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has posted its
        // re-enable. All three listeners call the same target.onClick, so the fragment has to tell
        // them apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines lookup and type check for views that get no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
        target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
        view2131558555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.boxDetailRecycleview = Utils.findRequiredViewAsType(source, R.id.box_detail_recycleview, "field 'boxDetailRecycleview'", LRecyclerView.class);
        target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboardView, "field 'dashboardView'", DashboardView.class);
        target.dashboardViewLl = Utils.findRequiredViewAsType(source, R.id.dashboardView_ll, "field 'dashboardViewLl'", LinearLayout.class);
        target.boxLocation = Utils.findRequiredViewAsType(source, R.id.box_location, "field 'boxLocation'", TextView.class);
        target.boxDetailSn = Utils.findRequiredViewAsType(source, R.id.box_detail_sn, "field 'boxDetailSn'", TextView.class);
        target.dashboardViewLinear = Utils.findRequiredViewAsType(source, R.id.dashboardView_linear, "field 'dashboardViewLinear'", LinearLayout.class);
        target.boxDetailTime = Utils.findRequiredViewAsType(source, R.id.box_detail_time, "field 'boxDetailTime'", TextView.class);
        target.bdLocationLl = Utils.findRequiredViewAsType(source, R.id.bd_location_ll, "field 'bdLocationLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bd_clearWarning_icon, "field 'bdClearWarningIcon' and method 'onClick'");
        target.bdClearWarningIcon = Utils.castView(view, R.id.bd_clearWarning_icon, "field 'bdClearWarningIcon'", LinearLayout.class);
        view2131558607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dashboardViewTitle = Utils.findRequiredViewAsType(source, R.id.dashboardView_title, "field 'dashboardViewTitle'", TextView.class);
        target.bdOtherview = Utils.findRequiredViewAsType(source, R.id.bd_otherview, "field 'bdOtherview'", OtherView.class);
        target.bdBg = Utils.findRequiredViewAsType(source, R.id.bd_bg, "field 'bdBg'", RelativeLayout.class);
        // bdLine and bdBgView are bound as plain View, so no cast is checked for them.
        target.bdLine = Utils.findRequiredView(source, R.id.bd_line, "field 'bdLine'");
        target.bdBgView = Utils.findRequiredView(source, R.id.bd_bg_view, "field 'bdBgView'");
        target.alarmCountTv = Utils.findRequiredViewAsType(source, R.id.alarmCountTv, "field 'alarmCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxDetailFragment target = this.target;
        // A second unbind, or one after a failed clear, throws here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, so the instance cannot be unbound twice even
        // if a later step throws.
        this.target = null;

        target.back = null;
        target.title = null;
        target.right = null;
        target.rightIv = null;
        target.boxDetailRecycleview = null;
        target.dashboardView = null;
        target.dashboardViewLl = null;
        target.boxLocation = null;
        target.boxDetailSn = null;
        target.dashboardViewLinear = null;
        target.boxDetailTime = null;
        target.bdLocationLl = null;
        target.bdClearWarningIcon = null;
        target.dashboardViewTitle = null;
        target.bdOtherview = null;
        target.bdBg = null;
        target.bdLine = null;
        target.bdBgView = null;
        target.alarmCountTv = null;

        // Listeners are removed through the saved views because the fragment's fields are already
        // null by this point. This also drops each anonymous listener's captured reference to the
        // fragment.
        view2131558554.setOnClickListener(null);
        view2131558554 = null;
        view2131558555.setOnClickListener(null);
        view2131558555 = null;
        view2131558607.setOnClickListener(null);
        view2131558607 = null;
    }
}
