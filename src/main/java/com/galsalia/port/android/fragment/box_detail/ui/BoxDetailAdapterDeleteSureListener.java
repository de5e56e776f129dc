/*
 * Routes a DeleteDialogFragment answer to the adapter's onCancelStrategySure for the position
 * captured at creation, whichever way the user answered.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.DeleteDialogFragment;

final class BoxDetailAdapterDeleteSureListener implements DeleteDialogFragment.onSure {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterDeleteSureListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static DeleteDialogFragment.onSure create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterDeleteSureListener(adapter, position);
    }

    @Override
    public void onClick(boolean isSure ) {
        // This shares the onSure interface with the recover-index listener, so choosing this
        // factory rather than that one decides which adapter method the dialog reaches.
        adapter.onCancelStrategySure(this.position,isSure);
    }
}
