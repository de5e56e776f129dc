package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.ControlDialogFragment;

/**
 * Control confirmation callback that captures only a position. Unlike
 * BoxDetailAdapterControlSureListener it carries no value, and it forwards for both values of
 * isSure.
 */
final class BoxDetailAdapterControlSecondSureListener implements ControlDialogFragment.onSure {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterControlSecondSureListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static ControlDialogFragment.onSure createInstance(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterControlSecondSureListener(adapter, position);
    }

    public static ControlDialogFragment.onSure lambdaFactory$(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterControlSecondSureListener(adapter, position);
    }

    @Override
    public void onClick(boolean isSure ) {
        adapter._lambda$null$7(this.position,isSure);
    }
}
