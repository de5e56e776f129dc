package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.fragment.strategy_set.SetStrategyFragment;

/**
 * Refresh callback with the same shape as BoxDetailAdapterStrategyRefreshListener, but routed to a
 * different adapter method. Swapping the two would change which adapter code a refresh runs.
 */
final class BoxDetailAdapterStrategyRefreshSecondListener implements SetStrategyFragment.OnRefresh {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterStrategyRefreshSecondListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static SetStrategyFragment.OnRefresh createInstance(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterStrategyRefreshSecondListener(adapter, position);
    }

    public static SetStrategyFragment.OnRefresh lambdaFactory$(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterStrategyRefreshSecondListener(adapter, position);
    }

    @Override
    public void onRefresh() {
        adapter._lambda$null$15(this.position);
    }
}
