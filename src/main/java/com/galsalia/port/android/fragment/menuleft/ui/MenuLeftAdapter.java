/*
 * Fills the left menu list, turning each MenuLeftBean into one row inflated from item_menu_left
 * that shows the bean's icon resource and title. ListBaseAdapter holds the data list and calls
 * onBindItemHolder for each position, and the nested ViewHolder binds that row's three views
 * through ButterKnife.
 */
package com.galsalia.port.android.fragment.menuleft.ui;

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
import com.galsalia.port.android.utils.CommonUtil;

public class MenuLeftAdapter  extends ListBaseAdapter<MenuLeftBean> {

    public MenuLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_menu_left;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // A new ViewHolder is built on every bind, so the ButterKnife lookup runs each time a row
        // is shown, and position indexes getDataList directly.
        ViewHolder rightViewHolder = new ViewHolder(holder.getLayout());
        rightViewHolder.menuIcon.setImageResource(getDataList().get(position).getIcon());
        rightViewHolder.menuTitle.setText(getDataList().get(position).getTitle());
        CommonUtil.setRvClickBg(rightViewHolder.menuLeftBg);

    }

    /**
     * Fields are package-private so the binding class can assign and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.menu_icon)
        ImageView menuIcon;
        @BindView(R.id.menu_title)
        TextView menuTitle;
        @BindView(R.id.menuLeft_bg)
        LinearLayout menuLeftBg;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
