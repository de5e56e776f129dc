/*
 * Empty marker type that the home model takes as its presenter.
 */
package com.galsalia.port.android.activity.home_activity.presenter;

public interface IHomeActivityPresenter {
}
