package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Click handler with the same shape as the first listener, but it forwards to a different adapter
 * method. The two are therefore not interchangeable even though both capture a position.
 */
final class BoxDetailAdapterSecondClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterSecondClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static View.OnClickListener createInstance(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterSecondClickListener(adapter, position);
    }

    public static View.OnClickListener lambdaFactory$(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterSecondClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter._lambda$onBindItemHolder$1(this.position, view);
    }
}
