/*
 * Single-method callback interface; implementers decide what onRefresh does.
 */
package com.galsalia.port.android.fragment;

public interface OnRefresh {
    void onRefresh();
}
