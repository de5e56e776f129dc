package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

import com.galsalia.port.android.fragment.strategy_set.SetStrategyFragment;

/**
 * Sends the adapter's onStrategySelectorClick the row position, a SetStrategyFragment and the
 * clicked view.
 */
final class BoxDetailAdapterStrategyContentClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;
    private final SetStrategyFragment fragment;

    private BoxDetailAdapterStrategyContentClickListener(BoxDetailAdapter adapter, int position, SetStrategyFragment fragment) {
        this.adapter = adapter;
        this.position = position;
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter, int position, SetStrategyFragment fragment) {
        return new BoxDetailAdapterStrategyContentClickListener(adapter, position, fragment);
    }

    @Override
    public void onClick(View view) {
        // The fragment and position are final fields, so every click on this view hands the
        // adapter the same fragment instance and row.
        adapter.onStrategySelectorClick(this.position, this.fragment, view);
    }
}
