/*
 * Renders ProjectBean rows with the item_project layout. For each position it builds a ViewHolder
 * bound to the row, picks the visible sections from the bean's type and toggles the divider from
 * showLine. It then shows a warning count badge for warning rows with boxes and sets the icon and
 * title. Finally it installs a click listener that reports the view and position to the callback
 * given to setOnClick. setOnClick must be called before any row is tapped, because the listener
 * calls the callback without a null check.
 */
package com.galsalia.port.android.fragment.project_detail.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.fragment.project_detail.model.ProjectBean;
import com.galsalia.port.android.utils.CommonUtil;

public class ProjectAdapter extends ListBaseAdapter<ProjectBean> {

    /**
     * Stays null until setOnClick is called.
     */
    private onClick onClick;

    public ProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_project;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        // A new holder is bound on every call, so the view lookups run for each bind.
        ViewHolder mHolder = new ViewHolder(holder.getLayout());
        // A type outside the three cases leaves all three sections' visibility untouched.
        switch (getDataList().get(position).getType()) {
            // Blank shows the normal section plus the spacer, line shows the normal section
            // without the spacer, and title shows only the title section.
            case ProjectBean.UI_BLANK:
                setVisibility(View.GONE, mHolder.projectTitleLinear);
                setVisibility(View.VISIBLE, mHolder.projectNormalLinear, mHolder.projectBlankView);
                break;
            case ProjectBean.UI_LINE:
                setVisibility(View.GONE, mHolder.projectTitleLinear, mHolder.projectBlankView);
                setVisibility(View.VISIBLE, mHolder.projectNormalLinear);
                break;
            case ProjectBean.UI_TITLE:
                setVisibility(View.GONE, mHolder.projectNormalLinear, mHolder.projectBlankView);
                setVisibility(View.VISIBLE, mHolder.projectTitleLinear);
                break;
        }
        if (mDataList.get(position).getShowLine() == 0) {
            mHolder.project_line.setVisibility(View.VISIBLE);
        } else {
            mHolder.project_line.setVisibility(View.GONE);
        }
        // Hidden first, so a row that earlier showed a badge does not keep it when it no longer
        // qualifies.
        mHolder.warningNumber.setVisibility(View.GONE);
        if (getDataList().get(position).getCategory() == ProjectBean.DATA_WARNING && getDataList().get(position).getBoxTotal() > 0) {
            mHolder.warningNumber.setVisibility(View.VISIBLE);
            Log.d("ProjectAdapter", "getDataList().get(position).getBoxTotal():" + getDataList().get(position).getBoxTotal());
            // For example, boxTotal 5 shows "5" and 98 shows "98", while 99 or more shows the dot
            // string instead of a number.
            if (getDataList().get(position).getBoxTotal() < 99) {
                mHolder.warningNumber.setText("" + getDataList().get(position).getBoxTotal());
            } else {
                mHolder.warningNumber.setText("···");
            }
        }
        // position is captured at bind time. Tapping before setOnClick throws a
        // NullPointerException here.
        holder.itemView.setOnClickListener(mView -> {
            onClick.onClick(mView, position);
        });
        // An icon of 0 skips this, so the image view keeps whatever image it already holds.
        if (getDataList().get(position).getIcon() != 0) {
            mHolder.projectIcon.setImageResource(getDataList().get(position).getIcon());
        }
        // The title goes into both text views; only the section made visible above displays it.
        mHolder.projectTv.setText(getDataList().get(position).getTitle());
        mHolder.projectTitle.setText(getDataList().get(position).getTitle());

        CommonUtil.setRvClickBg(mHolder.projectBg);
    }

    /**
     * Applies the same View visibility constant to every view passed in.
     */
    private void setVisibility(int type, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(type);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through ProjectAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.project_blank_view)
        View projectBlankView;
        @BindView(R.id.project_icon)
        ImageView projectIcon;
        @BindView(R.id.project_tv)
        TextView projectTv;
        @BindView(R.id.warning_number)
        TextView warningNumber;
        @BindView(R.id.project_next)
        ImageView projectNext;
        @BindView(R.id.project_bg)
        LinearLayout projectBg;
        @BindView(R.id.project_normal_linear)
        LinearLayout projectNormalLinear;
        @BindView(R.id.project_title)
        TextView projectTitle;
        @BindView(R.id.project_title_linear)
        LinearLayout projectTitleLinear;
        @BindView(R.id.project_line)
        LinearLayout project_line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface onClick { //自定义点击事件
        void onClick(View view, int position);
    }

    /**
     * Replaces any previously set callback.
     */
    public void setOnClick(onClick onClick) { //接口回调设置点击事件
        this.onClick = onClick;
    }
}
