package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

import com.galsalia.port.android.fragment.strategy_set.SetStrategyFragment;

/**
 * Click handler that passes a fixed SetStrategyFragment and the clicked view to the adapter.
 * Unlike the strategy content listener, it carries no row position, so nothing here identifies the
 * row.
 */
final class BoxDetailAdapterStrategyContentSecondClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final SetStrategyFragment fragment;

    private BoxDetailAdapterStrategyContentSecondClickListener(BoxDetailAdapter adapter, SetStrategyFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    private static View.OnClickListener createInstance(BoxDetailAdapter adapter, SetStrategyFragment fragment) {
        return new BoxDetailAdapterStrategyContentSecondClickListener(adapter, fragment);
    }

    public static View.OnClickListener lambdaFactory$(BoxDetailAdapter adapter, SetStrategyFragment fragment) {
        return new BoxDetailAdapterStrategyContentSecondClickListener(adapter, fragment);
    }

    @Override
    public void onClick(View view) {
        adapter._lambda$setShowStrategyContentData$17(this.fragment, view);
    }
}
