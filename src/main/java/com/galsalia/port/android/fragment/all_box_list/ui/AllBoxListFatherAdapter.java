/*
 * Renders the collapsible groups of boxes: each row shows an icon, a title, an arrow and a nested
 * RecyclerView filled by a fresh AllBoxListChildAdapter. Whether a group is open lives in its
 * MAllBoxListBean's ui_state, not in the view. Tapping the title flips that flag, spins the arrow
 * and redraws all rows. The next bind then slides the nested list in or out through setVis or
 * setGone and sets the arrow's final angle to match.
 */
package com.galsalia.port.android.fragment.all_box_list.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.fragment.all_box_list.model.MAllBoxListBean;

public class AllBoxListFatherAdapter extends ListBaseAdapter<MAllBoxListBean> {

    /**
     * Overwritten on every bind, so it points to the child adapter created for the row bound most
     * recently.
     */
    private AllBoxListChildAdapter adapter;

    public AllBoxListFatherAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_box_father;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final ViewHolder viewHolder = new ViewHolder(holder.getLayout());
        viewHolder.itemBoxAllFatherTitle.setText(getDataList().get(position).getTitle());
        // A ui_state of 0 hides the nested list and turns the arrow back to 0 degrees; any other
        // value shows it with the arrow at 180.
        if (getDataList().get(position).getUi_state() == MAllBoxListBean.GONE) {
            setGone(viewHolder.itemBoxAllFatherRecyclveiw);
            viewHolder.itemBoxAllFatherTitleDown.setRotation(0f);
        } else {
            setVis(viewHolder.itemBoxAllFatherRecyclveiw);
            viewHolder.itemBoxAllFatherTitleDown.setRotation(180f);
        }
        // A new child adapter is made for each bind, so no child adapter is reused between binds.
        adapter = new AllBoxListChildAdapter(mContext);
        // getIcon must return a drawable resource id, because it goes straight to
        // setImageResource.
        viewHolder.itemBoxAllFatherTitleIcon.setImageResource(mDataList.get(position).getIcon());
        // toggle the group open/closed and rotate the arrow
        viewHolder.itemBoxAllFatherTitle.setOnClickListener(v -> {
            if (getDataList().get(position).getUi_state() == MAllBoxListBean.GONE) {
                // VIS is written on open, but the bind check treats any value other than GONE as
                // open.
                getDataList().get(position).setUi_state(MAllBoxListBean.VIS);
                // The arrow turns from 0 to 180 degrees over 500 ms. The redraw below also sets
                // the final 180 directly.
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewHolder.itemBoxAllFatherTitleDown, "rotation", 0f, 180f);
                animator.setDuration(500);
                animator.start();
            } else {
                getDataList().get(position).setUi_state(MAllBoxListBean.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewHolder.itemBoxAllFatherTitleDown, "rotation", 180f, 0);
                animator.setDuration(500);
                animator.start();
            }
            // The redraw is what shows or hides the nested list, through the ui_state check at the
            // top of this method.
            notifyDataSetChanged();
            adapter.refresh();
        });
        // A grid with a span of 1 stacks the child rows in a single column.
        viewHolder.itemBoxAllFatherRecyclveiw.setLayoutManager(new GridLayoutManager(mContext, 1));
        viewHolder.itemBoxAllFatherRecyclveiw.setAdapter(adapter);
        adapter.setDataList(getDataList().get(position).getData());
    }

    static class ViewHolder {
        @BindView(R.id.item_box_all_father_title_icon)
        ImageView itemBoxAllFatherTitleIcon;
        @BindView(R.id.item_box_all_father_title)
        TextView itemBoxAllFatherTitle;
        @BindView(R.id.item_box_all_father_title_down)
        ImageView itemBoxAllFatherTitleDown;
        @BindView(R.id.item_box_all_father_recyclveiw)
        RecyclerView itemBoxAllFatherRecyclveiw;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setVis(View view) {
        // The list starts one full height above its place and slides down into it over 500 ms. For
        // example, a list 300 pixels tall begins 300 pixels up.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        // The list slides only when it changes from hidden to shown or back.
        if (view.getVisibility() != View.VISIBLE) {
            view.startAnimation(animation);
        }
        view.setVisibility(View.VISIBLE);
    }

    public void setGone(View view) {
        // Moves the list from its place to one full height above it, the reverse of setVis.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(500);
        if (view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
        view.setVisibility(View.GONE);
    }

}
