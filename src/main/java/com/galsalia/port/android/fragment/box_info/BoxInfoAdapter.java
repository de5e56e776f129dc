/*
 * Shows a list of BoxInfoBean as rows of label and value text in the item_boxinfo layout, reading
 * each row's data from the base adapter's list by position.
 */
package com.galsalia.port.android.fragment.box_info;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;

public class BoxInfoAdapter extends ListBaseAdapter<BoxInfoBean> {



    public BoxInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_boxinfo;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // A fresh ViewHolder is built and bound on every bind call and is not kept, so the two
        // view lookups repeat each time a row is shown.
        ViewHolder viewHolder = new ViewHolder(holder.getLayout());
        viewHolder.itemBoxinfoTitle.setText(getDataList().get(position).getTitle());
        // The value column takes getUrl; BoxInfoFragment stores the SN and formatted times in that
        // slot.
        viewHolder.itemBoxinfoContet.setText(getDataList().get(position).getUrl());
    }


    static class ViewHolder {
        @BindView(R.id.item_boxinfo_title)
        TextView itemBoxinfoTitle;
        @BindView(R.id.item_boxinfo_contet)
        TextView itemBoxinfoContet;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
