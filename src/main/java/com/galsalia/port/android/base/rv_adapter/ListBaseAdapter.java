/*
 * Keeps the rows in its own list, which subclasses read by position in onBindItemHolder, and
 * getItemCount reports its size. The mutators copy elements into or edit that list and never hold
 * on to the caller's collection. getDataList returns the live list, so changes made through it
 * reach the screen only after a notify call.
 */
package com.galsalia.port.android.base.rv_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list: every row inflates getLayoutId() and is bound by onBindItemHolder. Every
 * change notifies the whole data set, so rows rebind with their new positions.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    /**
     * Owned by the adapter and never replaced, so the reference from getDataList stays valid.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /** Replaces the rows; null empties the list. */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // Passing null throws NullPointerException from ArrayList.addAll, unlike setDataList,
        // which accepts null.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The argument is a row position; an index out of range throws IndexOutOfBoundsException
        // before any notification.
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
