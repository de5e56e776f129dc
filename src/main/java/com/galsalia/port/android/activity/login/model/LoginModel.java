/*
 * Sends the login form to the server and reports the outcome to its presenter. A result code of
 * zero passes the whole bean to showData; any other code, or a failed request, passes a message to
 * checkData. The request is asynchronous, so outcomes arrive only through these callbacks, not
 * through the returned value.
 */
package com.galsalia.port.android.activity.login.model;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.galsalia.port.android.activity.login.presenter.ILoginPresenter;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.api.LoginBean;
import com.galsalia.port.android.base.BaseModel;
import com.galsalia.port.android.http_callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LoginModel extends BaseModel<ILoginPresenter> {

    private boolean isLogin = false;

    public LoginModel(ILoginPresenter iPresenter) {
        super(iPresenter);
    }

    public boolean login(@NonNull String userName, @NonNull String pwd, String organization, LoginActivity loginActivity) {
        Log.d("LoginModel", "" + userName);
        Log.d("LoginModel", ApiUrl.BASE_URL + "Terminal/login");
        // Tagging the request with this model lets OkGo cancel it by that tag.
        OkGo.post(ApiUrl.BASE_URL + "Terminal/login")
                .tag(this)
                .params("username", userName)
                .params("password", pwd)
                .params("organization", organization)
                .execute(new DialogCallback<LoginBean>(loginActivity) {
                    @Override
                    public void onSuccess(LoginBean loginBean, Call call, Response response) {
                        super.onSuccess(loginBean, call, response);
                        Log.d("LoginModel", "loginBean.getResult().getCode():" + loginBean.getResult().getCode());
                        // Code 0 is the success case; for any other code the server's message is
                        // shown instead.
                        if (loginBean.getResult().getCode() == 0) {
                            mIPresenter.showData(loginBean);
                        } else
                            mIPresenter.checkData(loginBean.getResult().getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("LoginModel", "onError" + response);
                        try {
                            // An Unauthorized status message maps to a fixed wrong-credentials
                            // message. If reading the response throws, for example because it is
                            // null, the exception's own message is used instead.
                            if (response.message().equals("Unauthorized"))
                                mIPresenter.checkData("登录信息有误");
                            else {
                                Log.d("LoginModel", e.toString());
                                mIPresenter.checkData(e.getMessage());
                            }

                        } catch (Exception e1) {
                            mIPresenter.checkData(e.getMessage());
                        }
                    }
                });
        return isLogin;
    }


}
