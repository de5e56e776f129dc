package com.galsalia.port.android.base;

/**
 * Marker type returned by BaseMVPActivity.loadPresenter().
 */
public interface BasePresenter {
}
