/*
 * Callbacks for an empty result or for a returned data string.
 */
package com.galsalia.port.android.base;

public interface IIBasePresenter {
    void showEmpty();

    void checkData(String data);
}
