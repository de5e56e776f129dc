// Stand-in for the LRecyclerView library: a RecyclerView with pull-to-refresh and load-more, only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 2f;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private IRefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LRecyclerViewAdapter mWrapAdapter;
    private View mEmptyView;
    private float mLastY = -1;
    private float mSumOffset;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new DefaultRefreshHeader(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(mPullRefreshEnabled ? mRefreshHeader.getHeaderView() : null);
            mWrapAdapter.registerAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        checkEmpty();
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        if (mWrapAdapter != null) {
            setAdapter(mWrapAdapter); // rebuilds the rows so the new header view is used
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(enabled ? mRefreshHeader.getHeaderView() : null);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * This only gates load-more; no footer row shows the loading or no-more state, whereas the
     * library's load-more footer does.
     */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /** Ends a refresh or a load-more; pageSize (the caller's page length) is not needed here. */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
        }
        mLoadingData = false;
    }

    /** Shows the refresh header in its refreshing state and calls the refresh listener. */
    public void forceToRefresh() {
        if (mRefreshing || mLoadingData || mRefreshListener == null) {
            return;
        }
        scrollToPosition(0);
        mRefreshing = true;
        if (mPullRefreshEnabled) {
            mRefreshHeader.onRefreshing();
        }
        mRefreshListener.onRefresh();
    }

    private void checkEmpty() {
        if (mEmptyView != null && mWrapAdapter != null) {
            mEmptyView.setVisibility(mWrapAdapter.mInnerAdapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    private boolean isOnTop() {
        return mWrapAdapter != null && mRefreshHeader.getHeaderView().getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                mSumOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (e.getRawY() - mLastY) / DRAG_RATE;
                mLastY = e.getRawY();
                mSumOffset += deltaY;
                if (mPullRefreshEnabled && !mRefreshing && isOnTop()
                        && (deltaY > 0 || mRefreshHeader.getVisibleHeight() > 0)) {
                    mRefreshHeader.onMove(deltaY, mSumOffset);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPullRefreshEnabled && !mRefreshing && isOnTop() && mRefreshHeader.onRelease()) {
                    mRefreshing = true;
                    mNoMore = false;
                    mRefreshHeader.onRefreshing();
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only LinearLayoutManager and its GridLayoutManager subclass can trigger load-more here;
        // the library also finds the last visible item under StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || !mLoadMoreEnabled || mLoadMoreListener == null
                || mRefreshing || mLoadingData || mNoMore || mWrapAdapter == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (getLayoutManager().getChildCount() > 0 && last >= mWrapAdapter.getItemCount() - 1) {
            mLoadingData = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    /** Default header: a text row whose height follows the pull. */
    private static class DefaultRefreshHeader extends TextView implements IRefreshHeader {
        private final int mHeight;
        private boolean mRefreshingState;

        DefaultRefreshHeader(Context context) {
            super(context);
            mHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
            setGravity(Gravity.CENTER);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            onReset();
        }

        /**
         * Height changes take effect at once; the library's default header animates them.
         */
        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        @Override
        public void onReset() {
            setText("下拉刷新");
        }

        @Override
        public void onPrepare() {
            setText("释放立即刷新");
        }

        @Override
        public void onRefreshing() {
            mRefreshingState = true;
            setText("正在刷新...");
            setVisibleHeight(mHeight);
        }

        @Override
        public void onMove(float offSet, float sumOffSet) {
            setVisibleHeight(getVisibleHeight() + (int) offSet);
            if (!mRefreshingState) {
                if (getVisibleHeight() > mHeight) {
                    onPrepare();
                } else {
                    onReset();
                }
            }
        }

        @Override
        public boolean onRelease() {
            boolean refresh = !mRefreshingState && getVisibleHeight() > mHeight;
            if (!refresh && !mRefreshingState) {
                setVisibleHeight(0);
            }
            return refresh;
        }

        @Override
        public void refreshComplete() {
            mRefreshingState = false;
            setVisibleHeight(0);
            onReset();
        }

        @Override
        public View getHeaderView() {
            return this;
        }

        @Override
        public int getVisibleHeight() {
            return getLayoutParams().height;
        }
    }
}
