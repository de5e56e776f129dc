/*
 * Flattens a list of section headers into one RecyclerView list. Each header is followed by the
 * rows of its HmeItemAdapter: header, its rows, the next header, and so on. getItemViewType and
 * onBindViewHolder map a flat position back through locate, so they depend on the counts matching
 * getItemCount at the time of the call. Headers are plain TextViews made here; item rows are
 * created and bound by the inner adapters.
 */
package com.galsalia.port.android.fragment.project_list.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.rv_adapter.SuperViewHolder;
import com.galsalia.port.android.fragment.project_list.model.BoxProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sectioned project list: each ItemType of setDataList gives a header row followed by its
 * section's rows (type 546: the recently viewed rows, any other type: all rows). Item rows are
 * created and bound by one HmeItemAdapter per section, with the position inside the section.
 */
public class HomeAdapter extends RecyclerView.Adapter<SuperViewHolder> {

    /**
     * Only this type selects recentlyAdapter; every other type maps to allAdapter, so two headers
     * with non-546 types would both show the all rows.
     */
    private static final int TYPE_RECENTLY = 546;
    private static final int VIEW_HEADER = 1;
    private static final int VIEW_ITEM = 2;

    private final Context mContext;
    /**
     * The inner adapters are never attached to a RecyclerView; this class calls their
     * getItemCount, onCreateViewHolder and onBindItemHolder directly.
     */
    private final HmeItemAdapter recentlyAdapter;
    private final HmeItemAdapter allAdapter;
    /**
     * setDataList stores the caller's list itself, not a copy, so later changes to that list
     * appear here without any notify.
     */
    private List<BoxProjectBean.ItemType> dataList = new ArrayList<>();
    private OnChangeTile onChangeTile;

    public interface OnChangeTile {
        void onChangeTile(View view, int position);
    }

    public HomeAdapter(Context context) {
        mContext = context;
        recentlyAdapter = new HmeItemAdapter(context);
        allAdapter = new HmeItemAdapter(context);
    }

    /**
     * Both sections get the same fragment.
     */
    public void setHomeFragment(HomeFragment homeFragment) {
        recentlyAdapter.setHomeFragment(homeFragment);
        allAdapter.setHomeFragment(homeFragment);
    }

    /** Called with the tapped item_home_change view and the adapter position of its row. */
    public void setOnChangeTile(OnChangeTile onChangeTile) {
        this.onChangeTile = onChangeTile;
    }

    /**
     * Each setter calls notifyDataSetChanged because one section's size shifts the flat positions
     * of every row after it.
     */
    public void setItemRecentlyData(List<BoxProjectBean.ItemsBean> list) {
        recentlyAdapter.setDataList(list);
        notifyDataSetChanged();
    }

    public void setItemAllData(List<BoxProjectBean.ItemsBean> list) {
        allAdapter.setDataList(list);
        notifyDataSetChanged();
    }

    public void setDataList(List<BoxProjectBean.ItemType> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    private HmeItemAdapter section(BoxProjectBean.ItemType itemType) {
        return itemType.getType() == TYPE_RECENTLY ? recentlyAdapter : allAdapter;
    }

    /** Returns {header index, position in its section or -1 for the header row}. */
    private int[] locate(int position) {
        // Example with two sections, recent holding 2 rows and all holding 3 rows. Position 0
        // gives {0,-1}, 2 gives {0,1}, 3 gives {1,-1} and 5 gives {1,1}. Position 7 runs past the
        // last section and throws.
        for (int i = 0; i < dataList.size(); i++) {
            // Checked before decrementing, so the header takes the first slot of its section.
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            int count = section(dataList.get(i)).getItemCount();
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        // Reached only for positions at or beyond getItemCount().
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BoxProjectBean.ItemType itemType : dataList) {
            // The 1 counts the header, which is shown even when its section has no rows.
            count += 1 + section(itemType).getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_HEADER : VIEW_ITEM;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item holders are all created by allAdapter but may be bound by recentlyAdapter. Both are
        // HmeItemAdapter instances, so the RecyclerView can recycle rows across the two sections.
        if (viewType == VIEW_ITEM) {
            return allAdapter.onCreateViewHolder(parent, viewType);
        }
        TextView header = new TextView(mContext);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 10dp converted to pixels for the current screen, for example 30 px at density 3.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                mContext.getResources().getDisplayMetrics());
        // Left is 1.5 × pad, top pad, right pad and bottom half pad; with pad 30 that is 45, 30,
        // 30 and 15.
        header.setPadding(pad + pad / 2, pad, pad, pad / 2);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setTextColor(Color.GRAY);
        return new SuperViewHolder(header);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Header rows return after setting their title, so the click listener below is attached
        // only to item rows.
        int[] at = locate(position);
        BoxProjectBean.ItemType itemType = dataList.get(at[0]);
        if (at[1] < 0) {
            ((TextView) holder.getLayout()).setText(itemType.getTitle());
            return;
        }
        // Bound with the position inside the section, not the flat position.
        section(itemType).onBindItemHolder(holder, at[1]);
        // Every item layout must contain item_home_change; otherwise findViewById returns null and
        // this line throws a NullPointerException.
        holder.getLayout().findViewById(R.id.item_home_change).setOnClickListener(v -> {
            if (onChangeTile != null) {
                // Passes the flat adapter position captured when the row was bound, not the
                // section position; the listener has to map it back itself.
                onChangeTile.onChangeTile(v, position);
            }
        });
    }
}
