/*
 * Lets a presenter hand a loaded WarningListBean to the view that shows it.
 */
package com.galsalia.port.android.fragment.warning_list.view;

import com.galsalia.port.android.base.IBaseView;
import com.galsalia.port.android.fragment.warning_list.model.WarningListBean;

public interface IWarningListView extends IBaseView {
    void showData(WarningListBean warningListBean);
}
