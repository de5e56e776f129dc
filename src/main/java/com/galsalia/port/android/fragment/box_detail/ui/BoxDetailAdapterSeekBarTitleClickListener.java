package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

/**
 * Click handler of a bound slider row's title. Each create call returns a new instance that holds
 * the position passed to it at that moment.
 */
final class BoxDetailAdapterSeekBarTitleClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterSeekBarTitleClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterSeekBarTitleClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onSeekBarTitleClick(this.position, view);
    }
}
