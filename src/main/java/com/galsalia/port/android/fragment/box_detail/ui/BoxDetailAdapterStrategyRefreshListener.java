/*
 * Adapts the SetStrategyFragment OnRefresh callback by calling the adapter's onStrategyRefresh
 * with the position given to create.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.fragment.strategy_set.SetStrategyFragment;

final class BoxDetailAdapterStrategyRefreshListener implements SetStrategyFragment.OnRefresh {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterStrategyRefreshListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static SetStrategyFragment.OnRefresh create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterStrategyRefreshListener(adapter, position);
    }

    @Override
    public void onRefresh() {
        // The callback itself carries no arguments, so the stored position is the only row
        // information the adapter receives.
        adapter.onStrategyRefresh(this.position);
    }
}
