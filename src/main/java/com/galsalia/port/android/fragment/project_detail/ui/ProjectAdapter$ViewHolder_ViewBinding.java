/*
 * Looks up each view of a project list row by resource id and stores it in the matching
 * ProjectAdapter.ViewHolder field. unbind later clears those fields. ButterKnife.bind in the
 * ViewHolder constructor locates this class by its name. The Utils helpers throw if a required id
 * is absent from the layout. The typed variant also casts the found view to the given class, and
 * the quoted field name appears in the error message.
 */
package com.galsalia.port.android.fragment.project_detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsalia.port.android.R;

public class ProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProjectAdapter.ViewHolder target;

    /**
     * Annotated to run on the UI thread; source must be the inflated row layout containing every
     * id below.
     */
    @UiThread
    public ProjectAdapter$ViewHolder_ViewBinding(ProjectAdapter.ViewHolder target, View source) {
        this.target = target;

        // Kept as a plain View, so it is looked up without a cast.
        target.projectBlankView = Utils.findRequiredView(source, R.id.project_blank_view, "field 'projectBlankView'");
        target.projectIcon = Utils.findRequiredViewAsType(source, R.id.project_icon, "field 'projectIcon'", ImageView.class);
        target.projectTv = Utils.findRequiredViewAsType(source, R.id.project_tv, "field 'projectTv'", TextView.class);
        target.warningNumber = Utils.findRequiredViewAsType(source, R.id.warning_number, "field 'warningNumber'", TextView.class);
        target.projectNext = Utils.findRequiredViewAsType(source, R.id.project_next, "field 'projectNext'", ImageView.class);
        target.projectBg = Utils.findRequiredViewAsType(source, R.id.project_bg, "field 'projectBg'", LinearLayout.class);
        target.projectNormalLinear = Utils.findRequiredViewAsType(source, R.id.project_normal_linear, "field 'projectNormalLinear'", LinearLayout.class);
        target.projectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'projectTitle'", TextView.class);
        target.projectTitleLinear = Utils.findRequiredViewAsType(source, R.id.project_title_linear, "field 'projectTitleLinear'", LinearLayout.class);
        target.project_line = Utils.findRequiredViewAsType(source, R.id.project_line, "field 'project_line'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectAdapter.ViewHolder target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The instance field is cleared first, while the local copy is still used to null the
        // holder's fields.
        this.target = null;

        // Nulling each field leaves the holder with no references to the row's views.
        target.projectBlankView = null;
        target.projectIcon = null;
        target.projectTv = null;
        target.warningNumber = null;
        target.projectNext = null;
        target.projectBg = null;
        target.projectNormalLinear = null;
        target.projectTitle = null;
        target.projectTitleLinear = null;
        target.project_line = null;
    }
}
