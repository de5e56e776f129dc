/*
 * Click handler of a display row's title: it forwards the clicked view and the position captured
 * by create to onShowDataTitleClick. Each create call returns a new instance that holds that
 * position.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

final class BoxDetailAdapterShowDataTitleClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterShowDataTitleClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterShowDataTitleClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onShowDataTitleClick(this.position, view);
    }
}
