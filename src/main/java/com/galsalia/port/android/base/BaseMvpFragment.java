/*
 * Orders presenter setup around BaseFragment's view callbacks. onViewCreated attaches the
 * presenter, runs initView, lets BaseFragment run initData, and then calls updateViews(false). The
 * presenter outlives view recreation and is detached only when the fragment itself is destroyed.
 */
package com.galsalia.port.android.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * BaseFragment with a presenter: created by createPresenter() and attached before initView() and
 * initData(), detached in onDestroy.
 */
public abstract class BaseMvpFragment<V extends IBaseView, P extends IBasePresenter<V>> extends BaseFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A presenter kept from an earlier view is reused, so only the first view creation calls
        // createPresenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // Reattached on every view creation, so a kept presenter points at the current fragment.
        mPresenter.attachView((V) this);
        initView();
        // BaseFragment.onViewCreated runs initData()
        super.onViewCreated(view, savedInstanceState);
        // Passes false for the first load after the view exists, as opposed to a refresh.
        updateViews(false);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @NonNull
    public abstract P createPresenter();

    protected abstract void initView();

    protected abstract void updateViews(boolean isRefresh);

    @Override
    protected void resume() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }
}
