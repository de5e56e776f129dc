/*
 * Maps each item's type to a layout. getItemViewType reads the type from the item at that
 * position, and onCreateViewHolder looks that type up in the registered layouts. Types should be
 * registered before rows are created.
 */
package com.galsalia.port.android.base.rv_adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * ListBaseAdapter whose rows pick their layout by item type (see addItemType); a type without a
 * registered layout uses getLayoutId().
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends ListBaseAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiAdapter(Context context) {
        super(context);
    }

    protected void addItemType(int type, int layoutResId) {
        // Registering the same type twice keeps the later layout.
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getItemType();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: after addItemType(1, A) alone, type 1 inflates A and type 2 inflates
        // getLayoutId().
        int layoutId = layouts.get(viewType, getLayoutId());
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }
}
