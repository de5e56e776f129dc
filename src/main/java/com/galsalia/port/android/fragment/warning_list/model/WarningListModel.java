/*
 * Fetches the alarm log list for the presenter: request posts the given JSON body to the
 * BoxAlarmLog/list endpoint and, through a dialog-showing callback bound to the home activity,
 * passes a result with code 0 to the presenter's showData. Code 9 sends the user to login instead,
 * and errors get only the callback's base handling.
 */
package com.galsalia.port.android.fragment.warning_list.model;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseModel;
import com.galsalia.port.android.fragment.warning_list.presenter.IWarningListPresenter;
import com.galsalia.port.android.http_callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class WarningListModel extends BaseModel<IWarningListPresenter> {

  public WarningListModel(IWarningListPresenter iPresenter) {
    super(iPresenter);
  }

  public void request(String requestJson) {
    Log.d("WarningListModel", requestJson);
    OkGo.post(ApiUrl.BASE_URL + "BoxAlarmLog/list")
        .tag(this)
        .upJson(requestJson)
        .execute(new DialogCallback<WarningListBean>(HomeActivity.getInstance()) {
          @Override
          public void onSuccess(WarningListBean warningListBean, Call call, Response response) {
            super.onSuccess(warningListBean, call, response);
            // The two code checks are independent, so a code other than 0 or 9 updates nothing and
            // shows nothing beyond what the base callback does.
            if (0 == warningListBean.getResult().getCode()) {
              mIPresenter.showData(warningListBean);
            }
            if(9 == warningListBean.getResult().getCode()){
              HomeActivity.homeActivity.startLogin();
            }

          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
          }
        });
  }

}
