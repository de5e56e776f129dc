package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Click handler with the same shape as the display-row title listener, but it forwards to a different adapter
 * method. The two are therefore not interchangeable even though both capture a position.
 */
final class BoxDetailAdapterControlTitleClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterControlTitleClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterControlTitleClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onControlTitleClick(this.position, view);
    }
}
