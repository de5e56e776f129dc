/*
 * Home screen view contract, adding nothing to the base view interface.
 */
package com.galsalia.port.android.activity.home_activity.view;

import com.galsalia.port.android.base.IBaseView;

public interface IHomeActivityView extends IBaseView {
}
