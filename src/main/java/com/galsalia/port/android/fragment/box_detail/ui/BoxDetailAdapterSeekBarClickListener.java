/*
 * create builds this listener with only the adapter. Each click therefore hands
 * onSeekBarOverlayClick nothing but the clicked view, and no row position is stored here.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

final class BoxDetailAdapterSeekBarClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;

    private BoxDetailAdapterSeekBarClickListener(BoxDetailAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter) {
        return new BoxDetailAdapterSeekBarClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        adapter.onSeekBarOverlayClick(view);
    }
}
