package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Click handler that passes the adapter the position fixed when this listener was created. Later
 * changes to the list do not update that position.
 */
final class BoxDetailAdapterFirstClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterFirstClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static View.OnClickListener createInstance(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterFirstClickListener(adapter, position);
    }

    public static View.OnClickListener lambdaFactory$(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterFirstClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter._lambda$onBindItemHolder$0(this.position, view);
    }
}
