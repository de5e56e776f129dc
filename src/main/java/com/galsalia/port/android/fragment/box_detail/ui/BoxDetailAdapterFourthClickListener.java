package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Fourth click handler of a bound row. Each lambdaFactory$ call returns a new instance that holds
 * the position passed to it at that moment.
 */
final class BoxDetailAdapterFourthClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterFourthClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static View.OnClickListener createInstance(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterFourthClickListener(adapter, position);
    }

    public static View.OnClickListener lambdaFactory$(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterFourthClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter._lambda$onBindItemHolder$3(this.position, view);
    }
}
