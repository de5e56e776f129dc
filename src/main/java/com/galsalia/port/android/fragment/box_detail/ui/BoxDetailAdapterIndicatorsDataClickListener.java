package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Reports a tap on an indicators-data row to the adapter's onIndicatorsDataClick, bundling the
 * clicked view with the position and view holder captured at creation.
 */
final class BoxDetailAdapterIndicatorsDataClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;
    private final BoxDetailAdapter.IndicatorsDataViewHolder holder;

    private BoxDetailAdapterIndicatorsDataClickListener(BoxDetailAdapter adapter, int position, BoxDetailAdapter.IndicatorsDataViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter, int position, BoxDetailAdapter.IndicatorsDataViewHolder holder) {
        return new BoxDetailAdapterIndicatorsDataClickListener(adapter, position, holder);
    }

    @Override
    public void onClick(View view) {
        // Position and holder are final fields, not read again at click time, so they reflect the
        // binding that created this listener rather than whatever the holder shows now.
        adapter.onIndicatorsDataClick(this.position, this.holder, view);
    }
}
