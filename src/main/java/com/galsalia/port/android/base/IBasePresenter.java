package com.galsalia.port.android.base;

/**
 * Presenter 基础接口, V 为它对应的 IBaseView.
 */

public interface IBasePresenter<V extends IBaseView> {
    // 绑定
    void attachView(V view);
    // 解绑
    void detachView();
}
