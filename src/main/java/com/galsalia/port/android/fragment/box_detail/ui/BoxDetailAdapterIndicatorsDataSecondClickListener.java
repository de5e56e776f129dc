package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Indicator data click handler that carries only the position, not the holder. The adapter
 * receives the clicked view, but no holder reference comes from this listener.
 */
final class BoxDetailAdapterIndicatorsDataSecondClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterIndicatorsDataSecondClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static View.OnClickListener createInstance(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterIndicatorsDataSecondClickListener(adapter, position);
    }

    public static View.OnClickListener lambdaFactory$(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterIndicatorsDataSecondClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter._lambda$setShowIndicatorsData$5(this.position, view);
    }
}
