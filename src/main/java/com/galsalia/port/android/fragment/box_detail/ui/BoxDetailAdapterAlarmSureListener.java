/*
 * Relays a DealAlarmDialog answer to the adapter's onDealAlarmSure, tagged with the row position
 * fixed by create.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.DealAlarmDialog;

final class BoxDetailAdapterAlarmSureListener implements DealAlarmDialog.onDealAlarmSure {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterAlarmSureListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static DealAlarmDialog.onDealAlarmSure create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterAlarmSureListener(adapter, position);
    }

    @Override
    public void onClick(boolean isSure, String content) {
        // Both isSure values and the entered content go through unchanged, so the adapter decides
        // from isSure what to do with that position.
        adapter.onDealAlarmSure(this.position, isSure, content);
    }
}
