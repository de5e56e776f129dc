/*
 * Login view contract that extends the base view with a callback receiving the login response.
 */
package com.galsalia.port.android.activity.login.view;

import com.galsalia.port.android.api.LoginBean;
import com.galsalia.port.android.base.IBaseView;

public interface ILoginView extends IBaseView {
   void loginSuccess(LoginBean bean);
}
