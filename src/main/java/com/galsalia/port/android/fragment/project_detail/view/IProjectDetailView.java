/*
 * Display contract for the project detail screen: receives one group of box data, or a status
 * message.
 */
package com.galsalia.port.android.fragment.project_detail.view;

import com.galsalia.port.android.base.IBaseView;
import com.galsalia.port.android.fragment.project_detail.model.CBBoxGroupBean;

public interface IProjectDetailView extends IBaseView {
    void showData(CBBoxGroupBean list);

    void checkData(String msg);
}
