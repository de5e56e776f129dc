/*
 * Passes a DeleteDialogFragment answer to the adapter's onRecoverIndexNameSure, keyed to the row
 * position captured by create.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.DeleteDialogFragment;

final class BoxDetailAdapterRecoverIndexSureListener implements DeleteDialogFragment.onSure {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterRecoverIndexSureListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static DeleteDialogFragment.onSure create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterRecoverIndexSureListener(adapter, position);
    }

    @Override
    public void onClick(boolean isSure) {
        // isSure is forwarded whether true or false, so the adapter handles either answer for that
        // position.
        adapter.onRecoverIndexNameSure(this.position, isSure);
    }
}
