package com.galsalia.port.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * onCreate sets getLayoutId() as the content view, creates and attaches the presenter, then runs
 * initView() and initData(); the subclass binds its views after super.onCreate returns.
 */
public abstract class BaseMVPActivity<V extends IBaseView, P extends IBasePresenter<V>> extends Activity
        implements IBaseDelegate<V, P> {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @NonNull
    @Override
    public P getPresenter() {
        return mPresenter;
    }

    protected abstract BasePresenter loadPresenter();

    public abstract int getLayoutId();

    protected abstract void initView();

    public abstract void initData();
}
