/*
 * View callbacks for the box list screen: showData receives the fetched box list and showAddBox
 * receives the response to an add request.
 */
package com.galsalia.port.android.fragment.all_box_list.view;

import com.galsalia.port.android.base.IBaseView;
import com.galsalia.port.android.fragment.all_box_list.model.AddBoxBean;
import com.galsalia.port.android.fragment.all_box_list.model.AllBoxListBean;

public interface IAllBoxListView extends IBaseView {

    void showData(AllBoxListBean bean);

    void showAddBox(AddBoxBean boxBean);

}
