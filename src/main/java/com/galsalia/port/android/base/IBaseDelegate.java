/*
 * Links a view to its presenter: implementers create and return a non-null presenter and drive the
 * loading and refresh indicators.
 */
package com.galsalia.port.android.base;

import android.support.annotation.NonNull;

/**
 * 对 IBasePresenter 与 IBaseView 的引用关系的统一管理.
 */

public interface IBaseDelegate<V extends IBaseView, P extends IBasePresenter<V>> {

    /**
     * 用户实现这个方法绑定需要处理的Presenter
     */
    @NonNull
    P createPresenter();

    /**
     * 取得绑定的Presenter
     */
    @NonNull
    P getPresenter();

    void showLoading();

    void hideLoading();

    void finishRefresh();
}
