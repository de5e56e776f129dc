/*
 * Renders the box rows inside one expanded group: a selection mark, a title, a serial number and a
 * state label. Selection is stored in each ItemsBean's selector flag, not on the view. A tap flips
 * that flag in the data list and redraws every row to show it. Each bind builds a new ButterKnife
 * ViewHolder from the row layout, and refresh only triggers a full redraw, which the father
 * adapter calls after a group is toggled.
 */
package com.galsalia.port.android.fragment.all_box_list.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.fragment.all_box_list.model.AllBoxListBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.ui.BoxListChildAdapter;
import com.galsalia.port.android.utils.CommonUtil;

public class AllBoxListChildAdapter extends ListBaseAdapter<AllBoxListBean.ItemsBean> {

    public AllBoxListChildAdapter(Context context) {
        super(context);
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_box_child;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The view lookup repeats on every bind, because the ViewHolder is not kept on the
        // SuperViewHolder.
        final ViewHolder viewHolder=new ViewHolder(holder.getLayout());
        // The listener captures the bind-time position. Every click redraws all rows, so each
        // listener is replaced on the next bind.
        holder.itemView.setOnClickListener(v -> {
            if (getDataList().get(position).isSelector()) {
                getDataList().get(position).setSelector(false);
            } else {
                getDataList().get(position).setSelector(true);
            }
            // A full redraw rebinds every row, not just the tapped one.
            notifyDataSetChanged();
        });
        if (getDataList().get(position).isSelector()) {
            viewHolder.boxListViewSelector.setImageResource(R.drawable.login_selector);
            viewHolder.boxListViewSelector.setColorFilter(ContextCompat.getColor(mContext, R.color.colorState));
        } else {
            // The tint is cleared before the unselected image is shown. Otherwise a reused view
            // would keep the colorState tint from an earlier selected bind.
            viewHolder.boxListViewSelector.setColorFilter(Color.TRANSPARENT);
            viewHolder.boxListViewSelector.setImageResource(R.drawable.login_no_selector);
        }
        setData(holder,position,viewHolder);
        CommonUtil.setRvClickBg(viewHolder.boxListViewBg);
    }

    private void setData(SuperViewHolder holder, int position, ViewHolder viewHolder) {
        viewHolder.boxNameTv.setText(getDataList().get(position).getTitle());
        // The serial number is appended straight after the all_box_sn string, with no separator
        // added here.
        viewHolder.boxSnTv.setText(mContext.getString(R.string.all_box_sn)+getDataList().get(position).getSerialNo());
        setState(holder,position,viewHolder,getDataList().get(position).getState());

    }

    /**
     *   0- 在线 1-离线 2-停止
     */
    private void setState(SuperViewHolder holder, int position, ViewHolder viewHolder, int state) {
        // States are matched against BoxListChildAdapter's RUN, OFFLINE and STOP. Any other value
        // matches no case, so the label keeps whatever visibility, text and background the view
        // already had.
        switch (state){
            case BoxListChildAdapter.RUN:
                viewHolder.boxStateTv.setVisibility(View.VISIBLE);
                viewHolder.boxStateTv.setText("在线");
                viewHolder.boxStateTv.setBackgroundResource(R.mipmap.online_state_offline);
                break;
            case BoxListChildAdapter.OFFLINE:
                viewHolder.boxStateTv.setVisibility(View.VISIBLE);
                viewHolder.boxStateTv.setText("离线");
                // OFFLINE and STOP share the same background and differ only in their text.
                viewHolder.boxStateTv.setBackgroundResource(R.mipmap.offline_state_offline);
                break;
            case BoxListChildAdapter.STOP:
                viewHolder.boxStateTv.setVisibility(View.VISIBLE);
                viewHolder.boxStateTv.setText("停止");
                viewHolder.boxStateTv.setBackgroundResource(R.mipmap.offline_state_offline);
                break;
        }
    }


    /**
     * The fields stay package-visible so that the ViewBinding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.box_list_view_selector)
        ImageView boxListViewSelector;
        @BindView(R.id.box_name_tv)
        TextView boxNameTv;
        @BindView(R.id.box_location)
        TextView boxLocation;
        @BindView(R.id.box_sn_tv)
        TextView boxSnTv;
        @BindView(R.id.box_list_view_bg)
        RelativeLayout boxListViewBg;
        @BindView(R.id.box_state_tv)
        TextView boxStateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
