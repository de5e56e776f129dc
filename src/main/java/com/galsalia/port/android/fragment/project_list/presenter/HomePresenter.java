/*
 * Presenter between the project list view and HomeFragmentModel: the view calls BoxProject, the
 * model calls back showData or checkData, and these calls are forwarded to the view. After
 * detachView sets the view to null, late network callbacks are dropped instead of reaching a
 * destroyed screen.
 */
package com.galsalia.port.android.fragment.project_list.presenter;

import com.galsalia.port.android.base.IBasePresenter;
import com.galsalia.port.android.fragment.project_list.model.BoxProjectBean;
import com.galsalia.port.android.fragment.project_list.model.HomeFragmentModel;
import com.galsalia.port.android.fragment.project_list.view.IHomeFragmentView;

public class HomePresenter implements IBasePresenter<IHomeFragmentView>,IHomeFragmentPresenter {
    private HomeFragmentModel model;
    private IHomeFragmentView view;

    public HomePresenter(IHomeFragmentView view) {
        // The model is given this presenter as its callback target, so it exists before attachView
        // stores the view.
        this.model = new HomeFragmentModel(this);
        attachView(view);
    }

    @Override
    public void attachView(IHomeFragmentView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void showData(BoxProjectBean list) {
        if (view != null) {
            view.showData(list);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void checkData(String msg) {
        if (view != null) {
            view.checkData(msg);
        }
    }

    public void BoxProject() {
        model.boxProject();
    }
}
