/*
 * Presenter for the home screen. It keeps a reference to its view and owns a model built with
 * itself as that model's presenter. The view is set on construction and cleared by detachView;
 * nothing else in the class reads it.
 */
package com.galsalia.port.android.activity.home_activity.presenter;

import com.galsalia.port.android.activity.home_activity.model.HomeActivityModel;
import com.galsalia.port.android.activity.home_activity.view.IHomeActivityView;
import com.galsalia.port.android.base.IBasePresenter;

public class HomeActivityPresenter implements IBasePresenter<IHomeActivityView>, IHomeActivityPresenter {

    private IHomeActivityView view;
    private HomeActivityModel model;

    public HomeActivityPresenter(IHomeActivityView view) {
        attachView(view);
        model = new HomeActivityModel(this);
    }

    @Override
    public void attachView(IHomeActivityView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
