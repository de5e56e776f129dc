package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Third click handler of a bound row. It captures the row position once, so a rebound view needs a
 * new listener to report its new position.
 */
final class BoxDetailAdapterThirdClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterThirdClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static View.OnClickListener createInstance(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterThirdClickListener(adapter, position);
    }

    public static View.OnClickListener lambdaFactory$(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterThirdClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter._lambda$onBindItemHolder$2(this.position, view);
    }
}
