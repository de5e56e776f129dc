package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

import com.galsalia.port.android.popup.CommonPopupWindow;

/**
 * Popup view callback whose flag and position are fixed at creation. The view and layout resource
 * id that the popup supplies are passed through unchanged on every call.
 */
final class BoxDetailAdapterPopupViewInterface implements CommonPopupWindow.ViewInterface {
    private final BoxDetailAdapter adapter;
    private final boolean flag;
    private final int position;

    private BoxDetailAdapterPopupViewInterface(BoxDetailAdapter adapter, boolean flag, int position) {
        this.adapter = adapter;
        this.flag = flag;
        this.position = position;
    }

    public static CommonPopupWindow.ViewInterface create(BoxDetailAdapter adapter, boolean flag, int position) {
        return new BoxDetailAdapterPopupViewInterface(adapter, flag, position);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        adapter.bindDownPopView(this.flag, this.position, view, layoutResId);
    }
}
