/*
 * Shows a list of popup menu entries, each row with an icon and a title taken from a PopupBean. On
 * each bind it finds the row's views through a ViewHolder, fills them from the item at that
 * position and applies a touch background drawable to the row's root layout.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.PopupBean;
import com.galsalia.port.android.utils.CommonUtil;

public class PopupAdapter extends ListBaseAdapter<PopupBean> {
    public PopupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_popup;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ViewHolder viewHolder = new ViewHolder(holder.getLayout());
        // getIcon() is passed to setImageResource, so each PopupBean must hold a valid drawable
        // resource id.
        viewHolder.itemPopupIv.setImageResource(getDataList().get(position).getIcon());
        viewHolder.itemPopupTv.setText(getDataList().get(position).getTitle());
        // Passes the row's root layout and a popup touch drawable to CommonUtil.setRvClickBg on
        // every bind.
        CommonUtil.setRvClickBg(viewHolder.itemBg, R.drawable.recycleview_touch_4_pop);


    }


    /**
     * Fields are package-private so the binding class can fill and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.item_popup_iv)
        ImageView itemPopupIv;
        @BindView(R.id.item_popup_tv)
        TextView itemPopupTv;
        @BindView(R.id.item_bg)
        LinearLayout itemBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
