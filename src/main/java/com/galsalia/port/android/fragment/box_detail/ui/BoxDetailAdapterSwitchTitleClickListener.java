package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Click handler of a bound switch row's title. It captures the row position once, so a rebound view needs a
 * new listener to report its new position.
 */
final class BoxDetailAdapterSwitchTitleClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterSwitchTitleClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterSwitchTitleClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onSwitchTitleClick(this.position, view);
    }
}
