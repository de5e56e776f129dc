/*
 * When run, this Runnable asks the adapter to show the seek bar value for the position and
 * IndicatorsSeekBarViewHolder captured by create.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

final class BoxDetailAdapterSeekBarShowRunnable implements Runnable {
    private final BoxDetailAdapter adapter;
    private final int position;
    private final BoxDetailAdapter.IndicatorsSeekBarViewHolder holder;

    private BoxDetailAdapterSeekBarShowRunnable(BoxDetailAdapter adapter, int position, BoxDetailAdapter.IndicatorsSeekBarViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static Runnable create(BoxDetailAdapter adapter, int position, BoxDetailAdapter.IndicatorsSeekBarViewHolder holder) {
        return new BoxDetailAdapterSeekBarShowRunnable(adapter, position, holder);
    }

    @Override
    public void run() {
        // Both arguments are fixed at creation, so a delayed run uses the row and holder from that
        // moment rather than current ones.
        adapter.showSeekBarValue(this.position, this.holder);
    }
}
