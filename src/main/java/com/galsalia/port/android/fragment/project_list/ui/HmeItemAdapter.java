/*
 * Adapter for the home project list, showing each BoxProjectBean item as a card. On each bind it
 * fills the title, box total, online count and creation date. A tap opens ProjectDetailFragment
 * for that project through the host HomeFragment and saves the project id to shared preferences.
 */
package com.galsalia.port.android.fragment.project_list.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.fragment.project_detail.ui.ProjectDetailFragment;
import com.galsalia.port.android.fragment.project_list.model.BoxProjectBean;
import com.galsalia.port.android.utils.CommonUtil;
import com.galsalia.port.android.utils.SPUtil;
import com.galsalia.port.android.utils.TimeUntil;

public class HmeItemAdapter extends ListBaseAdapter<BoxProjectBean.ItemsBean> {
    /**
     * It must be set through setHomeFragment before any item is tapped, because the click handler
     * calls start on it.
     */
    private HomeFragment homeFragment;

    public void setHomeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public HmeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // A new Butter Knife holder is built on every bind, which looks up the six views again in
        // the row's layout.
        ViewHolder viewHolder = new ViewHolder(holder.getLayout());
        viewHolder.itemHomeTitle.setText(getDataList().get(position).getTitle());
        viewHolder.totalBox.setText("" + getDataList().get(position).getBoxTotal());
        // The online label is the text resource followed directly by the number, with nothing
        // between them.
        viewHolder.offLine.setText(mContext.getString(R.string.homefragment_onLine)+getDataList().get(position).getOnlineTotal());
        viewHolder.itemHomeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //业务没有
            }
        });

        // The detail fragment receives the title and id as arguments, and the same id is stored
        // under PROJECT_ID_KEY, so other screens can read the last opened project.
        holder.itemView.setOnClickListener(view -> {
            ProjectDetailFragment projectDetailFragment = new ProjectDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", getDataList().get(position).getTitle());
            bundle.putString("id", getDataList().get(position).getId());
            projectDetailFragment.setArguments(bundle);

            homeFragment.start(projectDetailFragment);

            SPUtil.put(mContext,"PROJECT_ID_KEY",getDataList().get(position).getId());
        });

        // The ISO created timestamp is formatted as yyyy-MM-dd and placed on a second line below
        // the label 创建.
        viewHolder.itemHomeTime.setText("创建\n"+TimeUntil
                .iso2Date(getDataList().get(position).getCreated(), "yyyy-MM-dd"));

        CommonUtil.setRvClickBg(viewHolder.bg);
    }

    static class ViewHolder{
        @BindView(R.id.item_home_time)
        TextView itemHomeTime;
        @BindView(R.id.item_home_title)
        TextView itemHomeTitle;
        @BindView(R.id.total_box)
        TextView totalBox;
        @BindView(R.id.off_line)
        TextView offLine;
        @BindView(R.id.item_home_change)
        TextView itemHomeChange;
        @BindView(R.id.project_bg)
        LinearLayout bg;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
