/*
 * View contract for the loading and empty states and for handling a returned data string.
 */
package com.galsalia.port.android.base;

/**
 * BaseView接口
 */

public interface IBaseView {
    void showLoading();
    void hideLoading();
    void showEmpty();
    void checkData(String data);

}
