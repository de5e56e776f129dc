/*
 * Sits between a login view and LoginModel, which is built with this presenter. reLogin passes the
 * credentials to the model. The callbacks showData, showEmpty and checkData each forward to the
 * view only while one is attached.
 */
package com.galsalia.port.android.activity.login.presenter;

import com.galsalia.port.android.activity.login.model.LoginModel;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.activity.login.view.ILoginView;
import com.galsalia.port.android.api.LoginBean;
import com.galsalia.port.android.base.IBasePresenter;

/**
 * Connects the login view with LoginModel. Results are dropped once the view is detached.
 */
public class LoginPresenter implements IBasePresenter<ILoginView>, ILoginPresenter {
    /**
     * Set by attachView and cleared by detachView, so it may be null when a callback runs.
     */
    private ILoginView view;
    private LoginModel model;

    public LoginPresenter(ILoginView view) {
        // The view is attached before the model is built, so it is in place before any request can
        // start.
        attachView(view);
        model = new LoginModel(this);
    }

    @Override
    public void attachView(ILoginView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void showData(LoginBean loginBean) {
        if (view != null) {
            view.loginSuccess(loginBean);
        }
    }

    @Override
    public void showEmpty() {
        if (view != null) {
            view.showEmpty();
        }
    }

    @Override
    public void checkData(String msg) {
        if (view != null) {
            view.checkData(msg);
        }
    }

    /**
     * Sends the login request only when the local input checks passed (hasError false).
     */
    @Override
    public void reLogin(String userName, String pwd, boolean hasError, String organization, LoginActivity loginActivity) {
        // When hasError is true, nothing is sent and no callback fires, so the view gets no
        // response from this call.
        if (!hasError) {
            model.login(userName, pwd, organization, loginActivity);
        }
    }
}
