/*
 * Callback contract the model uses to hand parsed server replies back: one method per successful
 * request, plus the checkData message channel inherited from IIBasePresenter.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.presenter;

import com.galsalia.port.android.base.IIBasePresenter;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxListBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxLocationBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxRenameBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.DeleteBoxBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.DeleteGroupBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.RenameBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.WeatherBeanData;

public interface IBoxListPresenter extends IIBasePresenter {
    /**
     * Receives the full list bean from a code 0 reply.
     */
    void showNoGroup(BoxListBean boxListBean);

    void showRenameGroupData(RenameBean renameBean);

    void showDeleteGroupData(DeleteGroupBean deleteGroupBean);

    void showDeleteBoxData(DeleteBoxBean deleteBoxBean);

    void showRenameBoxData(BoxRenameBean boxRenameBean);

    void showReLocationBoxData(BoxLocationBean boxLocationBean);

    /**
     * Receives weather data with no result-code check made beforehand.
     */
    void showWeather(WeatherBeanData weatherBeanData);
}
