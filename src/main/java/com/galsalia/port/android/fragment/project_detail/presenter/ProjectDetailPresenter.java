/*
 * Sits between the project detail view and ProjectDetailModel. The request methods forward
 * straight to the model. The model's results come back through showData and checkData, which pass
 * them on to the view. detachView nulls the view reference, and both callbacks check for null, so
 * a response arriving after detach is dropped.
 */
package com.galsalia.port.android.fragment.project_detail.presenter;

import com.galsalia.port.android.base.IBasePresenter;
import com.galsalia.port.android.fragment.project_detail.model.CBBoxGroupBean;
import com.galsalia.port.android.fragment.project_detail.model.ProjectDetailModel;
import com.galsalia.port.android.fragment.project_detail.view.IProjectDetailView;

public class ProjectDetailPresenter implements IBasePresenter<IProjectDetailView>, IProjectDetailPresenter {

    private IProjectDetailView view;
    private ProjectDetailModel model;

    public ProjectDetailPresenter(IProjectDetailView view) {
        attachView(view);
        // The model is created after attachView and receives this presenter as its callback
        // target.
        model = new ProjectDetailModel(this);
    }

    @Override
    public void attachView(IProjectDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void request(String projId) {
        model.request(projId);
    }

    public void requestBoxAlarmLogTotal(String projId) {
        model.requestBoxAlarmLogTotal(projId);
    }

    @Override
    public void showData(CBBoxGroupBean cbBoxGroupBean) {
        // Skipped once detachView has run, so a late response never reaches a released view.
        if (view != null) {
            view.showData(cbBoxGroupBean);
        }
    }

    @Override
    public void checkData(String msg) {
        if (view != null) {
            view.checkData(msg);
        }
    }
}
