/*
 * Presenter contract for login: showData takes a successful bean, checkData a message, and reLogin
 * the credentials with an input-error flag.
 */
package com.galsalia.port.android.activity.login.presenter;

import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.api.LoginBean;

public interface ILoginPresenter {

    void showData(LoginBean loginBean);
    
    void showEmpty();

    void checkData(String success);

    void reLogin(String userName , String pwd, boolean hasError, String organization, LoginActivity loginActivity);

}
