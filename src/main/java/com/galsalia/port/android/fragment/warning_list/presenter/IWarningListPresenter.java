/*
 * Callback the model uses to pass a fetched alarm list back to its presenter.
 */
package com.galsalia.port.android.fragment.warning_list.presenter;

import com.galsalia.port.android.base.IIBasePresenter;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;

public interface IWarningListPresenter extends IIBasePresenter {

  void showData(WarningListBean warningListBean);

}
