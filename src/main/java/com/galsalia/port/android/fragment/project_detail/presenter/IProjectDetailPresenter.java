/*
 * Callbacks the model uses to return either parsed box group data or an error message.
 */
package com.galsalia.port.android.fragment.project_detail.presenter;

import com.galsalia.port.android.fragment.project_detail.model.CBBoxGroupBean;

public interface IProjectDetailPresenter {

    void showData(CBBoxGroupBean cbBoxGroupBean);

    void checkData(String msg);
}
