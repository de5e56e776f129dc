/*
 * Forwards a confirm-dialog answer to BoxDetailAdapter.onFlashSure, along with the row position
 * fixed when create was called. The isSure flag passes through unchanged, so a cancel also reaches
 * the adapter.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.ControlDialogFragment;

final class BoxDetailAdapterFlashSureListener implements ControlDialogFragment.onSure {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterFlashSureListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static ControlDialogFragment.onSure create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterFlashSureListener(adapter, position);
    }

    @Override
    public void onClick(boolean isSure ) {
        adapter.onFlashSure(this.position,isSure);
    }
}
