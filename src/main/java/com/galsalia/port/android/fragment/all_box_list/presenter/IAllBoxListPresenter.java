/*
 * Callbacks that AllBoxListModel uses to deliver a parsed box list or add-group result to its
 * presenter.
 */
package com.galsalia.port.android.fragment.all_box_list.presenter;

import com.galsalia.port.android.fragment.all_box_list.model.AddBoxBean;
import com.galsalia.port.android.fragment.all_box_list.model.AllBoxListBean;

public interface IAllBoxListPresenter {
    void showData(AllBoxListBean bean);
    void showAddBox(AddBoxBean boxBean);
}
