/*
 * Callback interface through which a loaded BoxProjectBean is handed to the view for display.
 */
package com.galsalia.port.android.fragment.project_list.view;

import com.galsalia.port.android.base.IBaseView;
import com.galsalia.port.android.fragment.project_list.model.BoxProjectBean;

public interface IHomeFragmentView extends IBaseView {
    void showData(BoxProjectBean boxBean);
}
