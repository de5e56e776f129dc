/*
 * Fragment that shows the blank_loading layout as an empty-state screen. onCreateView inflates the
 * layout directly, and its lifecycle hooks do nothing.
 */
package com.galsalia.port.android.base.net;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are ignored; getLayoutId
        // names the same layout.
        return inflater.inflate(R.layout.blank_loading, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.blank_loading;
    }

    /**
     * Keeps the pull-to-refresh listener, and a later call replaces the earlier one.
     */
    public void setOnRefresh(SwipeRefreshLayout.OnRefreshListener listener) {
        this.listener = listener;
    }

}
