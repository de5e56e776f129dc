/*
 * Connects an IBoxListView to a BoxListModel. View actions call straight into the model, and the
 * model's replies come back through the IBoxListPresenter methods, which forward them to the view.
 * The view is held in a plain field that detachView clears. Every forwarding method checks it for
 * null, so replies arriving after detach are dropped while their requests still run.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.presenter;

import com.galsalia.port.android.base.IBasePresenter;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxListBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxListModel;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxLocationBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxRenameBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.DeleteBoxBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.DeleteGroupBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.RenameBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.WeatherBeanData;
import com.galsalia.port.android.fragment.box_list.box_group_list.view.IBoxListView;

public class BoxListPresenter implements IBasePresenter<IBoxListView>, IBoxListPresenter {
    private BoxListModel model;
    private IBoxListView view;

    /**
     * The view is attached before the model is created, and the model receives this presenter as
     * its callback target.
     */
    public BoxListPresenter(IBoxListView view) {
        attachView(view);
        model = new BoxListModel(this);
    }

    @Override
    public void attachView(IBoxListView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing the view does not cancel requests the model has already sent.
        this.view = null;
    }


    /**
     * One call can yield two separate replies, showNoGroup and showWeather, in whatever order the
     * server answers.
     */
    public void BoxGroup_listBox(String id, String projId, String type, String kind) {
        model.BoxGroup_listBox(id, projId, type, kind);
    }

    @Override
    public void showNoGroup(BoxListBean boxListBean) {
        if (view != null) {
            view.showNoGroup(boxListBean);
        }

    }

    @Override
    public void showWeather(WeatherBeanData weatherBeanData) {
        if (view != null) {
            view.showWeather(weatherBeanData);
        }

    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void showRenameGroupData(RenameBean renameBean) {
        if (view != null) {
            view.showRenameGroupData(renameBean);
        }

    }

    @Override
    public void showDeleteGroupData(DeleteGroupBean deleteGroupBean) {
        if (view != null) {
            view.showDeleteGroupData(deleteGroupBean);
        }

    }

    @Override
    public void showDeleteBoxData(DeleteBoxBean deleteBoxBean) {
        if (view != null) {
            view.showDeleteBoxData(deleteBoxBean);
        }

    }

    @Override
    public void showRenameBoxData(BoxRenameBean boxRenameBean) {
        if (view != null) {
            view.showRenameBoxData(boxRenameBean);
        }
    }

    @Override
    public void showReLocationBoxData(BoxLocationBean boxLocationBean) {
        if (view != null) {
            view.showReLocationBoxData(boxLocationBean);
        }

    }


    /**
     * Receives every failure text from the model, including a possibly null exception message, and
     * passes it on unchanged.
     */
    @Override
    public void checkData(String msg) {
        if (view != null) {
            view.checkData(msg);
        }

    }

    public void changeGroupTitle(String title_string, String id) {
        model.changeGroupTitle(title_string, id);
    }

    public void deleteGroup(String id) {
        model.deleteGroup(id);
    }

    public void deleteBox(String json) {
        model.deleteBox(json);
    }

    //修改监测点名称
    public void changeBoxTitle(String title_string, String id) {
        model.changeBoxTitle(title_string, id);
    }

    //修改监测点位置
    public void changeLocation(String title_string, String id) {
        model.changeLocation(title_string, id);
    }

}
