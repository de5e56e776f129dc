/*
 * Callbacks through which the list model returns results to its presenter.
 */
package com.galsalia.port.android.fragment.project_list.presenter;

import com.galsalia.port.android.fragment.project_list.model.BoxProjectBean;

public interface IHomeFragmentPresenter {
    void showData(BoxProjectBean list);

    void showEmpty();

    void checkData(String msg);
}
