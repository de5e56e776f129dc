/*
 * View callbacks for loading, empty, no-network and error-message states; the empty and no-network
 * views take the listener used to retry.
 */
package com.galsalia.port.android.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * 网络接口
 */

public interface BaseNetView {
    // 加载等待
    void showLoading();
    // 加载完成
    void dismissLoading();
    // 没有数据
    void showEmpty(SwipeRefreshLayout.OnRefreshListener listener);
    // 无网络
    void showNetError(View.OnClickListener listener);
    // 有错误返回信息
    void showErrorMsg(String t);

    void dimissEmpty();

    void dimissNetError();

}
