/*
 * Click handler that hands the clicked view and a SetStrategyFragment, fixed at create time, to
 * BoxDetailAdapter.onStrategyRowClick. Unlike the other row listeners it captures no position, so
 * the adapter gets the same fragment on every click.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

import com.galsalia.port.android.fragment.strategy_set.SetStrategyFragment;

final class BoxDetailAdapterStrategyRowClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final SetStrategyFragment fragment;

    private BoxDetailAdapterStrategyRowClickListener(BoxDetailAdapter adapter, SetStrategyFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter, SetStrategyFragment fragment) {
        return new BoxDetailAdapterStrategyRowClickListener(adapter, fragment);
    }

    @Override
    public void onClick(View view) {
        adapter.onStrategyRowClick(this.fragment, view);
    }
}
