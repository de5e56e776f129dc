/*
 * Sits between the alarm list view and its model. The constructor attaches the view, then builds a
 * model that holds this presenter; request forwards the JSON body to that model, and the model
 * calls showData back when the fetch succeeds. Both forwards to the view check it for null, so
 * results that arrive after detachView are dropped.
 */
package com.galsalia.port.android.fragment.warning_list.presenter;

import com.galsalia.port.android.base.IBasePresenter;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;
import com.galsalia.port.android.fragment.warning_list.model.WarningListModel;
import com.galsalia.port.android.fragment.warning_list.view.IWarningListView;

public class WarningListPresenter implements IBasePresenter<IWarningListView>,IWarningListPresenter{

  private IWarningListView view;
  private WarningListModel model;

  public WarningListPresenter(IWarningListView view) {
    attachView(view);
    model = new WarningListModel(this);
  }

  @Override
  public void attachView(IWarningListView view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    this.view = null;
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void checkData(String msg) {
    if (view != null){
      view.checkData(msg);
    }
  }

  @Override
  public void showData(WarningListBean warningListBean) {
    if (view != null){
      view.showData(warningListBean);
    }
  }

  public void request(String requestJson){
    model.request(requestJson);
  }

}
