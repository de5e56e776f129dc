// Stand-in for the LRecyclerView library's wrapping adapter: only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** Rows: [refresh header][header views][inner adapter rows][footer views]. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = -10000;
    private static final int TYPE_HEADER_BASE = -20000;
    private static final int TYPE_FOOTER_BASE = -30000;

    final RecyclerView.Adapter mInnerAdapter;
    private View mRefreshHeader;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + innerOffset(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + innerOffset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + innerOffset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + innerOffset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    /** Set by LRecyclerView: the pull-to-refresh header row, or null when pull refresh is off. */
    void setRefreshHeader(View view) {
        if (view != mRefreshHeader) {
            mRefreshHeader = view;
            notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(fullWidth(view));
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        if (!mHeaderViews.isEmpty()) {
            mHeaderViews.clear();
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        mFooterViews.add(fullWidth(view));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    int innerOffset() {
        return (mRefreshHeader != null ? 1 : 0) + mHeaderViews.size();
    }

    private boolean isInner(int position) {
        int p = position - innerOffset();
        return p >= 0 && p < mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return innerOffset() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int header = mRefreshHeader != null ? position - 1 : position;
        if (header < 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (header < mHeaderViews.size()) {
            return TYPE_HEADER_BASE - header;
        }
        int inner = header - mHeaderViews.size();
        if (inner < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER_BASE - (inner - mInnerAdapter.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_REFRESH_HEADER) {
            view = fullWidth(mRefreshHeader);
        } else if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - 10000) {
            view = mHeaderViews.get(TYPE_HEADER_BASE - viewType);
        } else if (viewType <= TYPE_FOOTER_BASE && viewType > TYPE_FOOTER_BASE - 10000) {
            view = mFooterViews.get(TYPE_FOOTER_BASE - viewType);
        } else {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isInner(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - innerOffset(), payloads);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int inner = holder.getAdapterPosition() - innerOffset();
                if (mOnItemClickListener != null && inner >= 0 && inner < mInnerAdapter.getItemCount()) {
                    mOnItemClickListener.onItemClick(holder.itemView, inner);
                }
            });
        }
    }

    // Header and footer rows are given the full width only under GridLayoutManager; the library
    // also marks them full span under StaggeredGridLayoutManager.
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isInner(position)) {
                        return grid.getSpanCount();
                    }
                    return mSpanSizeLookup == null ? 1
                            : mSpanSizeLookup.getSpanSize(grid, position - innerOffset());
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
