package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

import com.galsalia.port.android.popup.CommonPopupWindow;

/**
 * Popup view callback whose deal-alarm flag and position are fixed at creation. The view and
 * layout resource id that the popup supplies are passed through unchanged on every call.
 */
final class BoxDetailAdapterPopupViewInterface implements CommonPopupWindow.ViewInterface {
    private final BoxDetailAdapter adapter;
    private final boolean dealAlarmFlag;
    private final int position;

    private BoxDetailAdapterPopupViewInterface(BoxDetailAdapter adapter, boolean dealAlarmFlag, int position) {
        this.adapter = adapter;
        this.dealAlarmFlag = dealAlarmFlag;
        this.position = position;
    }

    public static CommonPopupWindow.ViewInterface create(BoxDetailAdapter adapter, boolean dealAlarmFlag, int position) {
        return new BoxDetailAdapterPopupViewInterface(adapter, dealAlarmFlag, position);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        adapter.bindDownPopView(this.dealAlarmFlag, this.position, view, layoutResId);
    }
}
