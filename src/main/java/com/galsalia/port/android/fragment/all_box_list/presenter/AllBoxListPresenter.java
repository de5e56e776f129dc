/*
 * Sits between the all-box-list view and AllBoxListModel. The view calls request or add, the
 * presenter passes them to the model, and the model answers later through showData or showAddBox.
 * Those answers reach the view only while one is attached; after detachView they are dropped.
 */
package com.galsalia.port.android.fragment.all_box_list.presenter;

import com.galsalia.port.android.base.IBasePresenter;
import com.galsalia.port.android.fragment.all_box_list.model.AddBoxBean;
import com.galsalia.port.android.fragment.all_box_list.model.AllBoxListBean;
import com.galsalia.port.android.fragment.all_box_list.model.AllBoxListModel;
import com.galsalia.port.android.fragment.all_box_list.view.IAllBoxListView;

public class AllBoxListPresenter implements IBasePresenter<IAllBoxListView>,IAllBoxListPresenter {
    private IAllBoxListView view;
    private AllBoxListModel model;
    public AllBoxListPresenter(IAllBoxListView view) {
        attachView(view);
        // The model is built after attachView and holds this presenter as its callback target.
        model=new AllBoxListModel(this);
    }

    @Override
    public void attachView(IAllBoxListView view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void showData(AllBoxListBean bean) {
        // Replies can arrive after detachView, so a null view means the result is ignored.
        if (view!=null){
            view.showData(bean);
        }
    }

    @Override
    public void showAddBox(AddBoxBean boxBean) {
        if (view!=null){
            view.showAddBox(boxBean);
        }
    }

    public void request(String projId) {
        model.request(projId);
    }

    public void add(String json) {
        model.add(json);
    }
}
