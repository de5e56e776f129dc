/*
 * Extends IBaseView with seven show methods, each taking one model bean, so an implementing view
 * can receive box-list, box delete, relocation and rename, group rename and delete, and weather
 * results from whatever code calls it. The interface fixes no order between the calls.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.view;

import com.galsalia.port.android.base.IBaseView;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxListBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxLocationBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.BoxRenameBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.DeleteBoxBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.DeleteGroupBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.RenameBean;
import com.galsalia.port.android.fragment.box_list.box_group_list.model.WeatherBeanData;

public interface IBoxListView extends IBaseView
{

    /**
     * Receives the whole list bean, not a list of groups.
     */
    void showNoGroup(BoxListBean boxListBean);

    void showDeleteBoxData(DeleteBoxBean deleteBoxBean);

    void showReLocationBoxData(BoxLocationBean boxLocationBean);

    void showRenameBoxData(BoxRenameBean boxRenameBean);

    void showRenameGroupData(RenameBean renameBean);

    void showDeleteGroupData(DeleteGroupBean deleteGroupBean);

    void showWeather(WeatherBeanData shuntongWeatherBean);
}
