/*
 * Adapts SetStrategyFragment.OnRefresh to the adapter: onRefresh calls onStrategySelectorRefresh
 * with the row position fixed when create ran. The callback has no arguments of its own, so that
 * captured position is the only value the adapter receives.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.fragment.strategy_set.SetStrategyFragment;

final class BoxDetailAdapterStrategySelectorRefreshListener implements SetStrategyFragment.OnRefresh {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterStrategySelectorRefreshListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static SetStrategyFragment.OnRefresh create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterStrategySelectorRefreshListener(adapter, position);
    }

    @Override
    public void onRefresh() {
        adapter.onStrategySelectorRefresh(this.position);
    }
}
