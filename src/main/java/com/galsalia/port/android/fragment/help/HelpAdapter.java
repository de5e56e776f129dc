/*
 * Shows the help entries as a list: each row shows a BoxInfoBean's title, and the last row has no
 * divider line. Row taps are passed to the OnClick listener together with the row position.
 */
package com.galsalia.port.android.fragment.help;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.ListBaseAdapter;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.fragment.box_info.BoxInfoBean;
import com.galsalia.port.android.utils.CommonUtil;

public class HelpAdapter extends ListBaseAdapter<BoxInfoBean> {

    public HelpAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_help;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // A new ViewHolder is bound to the row layout on every bind rather than being cached on
        // the holder.
        final ViewHolder vh = new ViewHolder(holder.getLayout());
        vh.helpTitle.setText(getDataList().get(position).getTitle());
        CommonUtil.setRvClickBg(vh.itemHelpBg);

        // With four items, only position 3 hides the divider. Visibility is set explicitly in both
        // branches because recycled rows may carry GONE from an earlier bind.
        if (position == getItemCount() - 1) {
            vh.itemHelpLine.setVisibility(View.GONE);
        } else {
            vh.itemHelpLine.setVisibility(View.VISIBLE);
        }


        // The lambda captures the position at bind time. The listener must be set with setOnClick
        // before a row is tapped.
        holder.itemView.setOnClickListener(v -> {
            onClick.onClick(v, position);
        });

    }


    static class ViewHolder {
        @BindView(R.id.help_title)
        TextView helpTitle;
        @BindView(R.id.help_ll)
        LinearLayout helpLl;
        @BindView(R.id.item_help_line)
        View itemHelpLine;
        @BindView(R.id.item_help_bg)
        LinearLayout itemHelpBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Callback for row taps, giving the tapped view and its adapter position.
     */
    public interface OnClick {
        void onClick(View view, int pos);
    }

}
