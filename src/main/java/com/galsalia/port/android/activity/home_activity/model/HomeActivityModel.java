/*
 * Model for the home screen that holds its presenter through the base model and adds no behaviour
 * of its own.
 */
package com.galsalia.port.android.activity.home_activity.model;

import com.galsalia.port.android.activity.home_activity.presenter.IHomeActivityPresenter;
import com.galsalia.port.android.base.BaseModel;

public class HomeActivityModel extends BaseModel<IHomeActivityPresenter> {

    public HomeActivityModel(IHomeActivityPresenter iPresenter) {
        super(iPresenter);
    }
}
