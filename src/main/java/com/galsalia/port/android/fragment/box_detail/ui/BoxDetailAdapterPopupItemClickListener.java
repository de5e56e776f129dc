/*
 * Forwards taps on a popup list to the adapter's onDownPopItemClick, pairing the popup's own
 * PopupAdapter and the detail row position stored at creation with the tapped view.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.galsalia.port.android.fragment.box_list.box_group_list.ui.PopupAdapter;

final class BoxDetailAdapterPopupItemClickListener implements OnItemClickListener {
    private final BoxDetailAdapter adapter;
    private final PopupAdapter popupAdapter;
    private final int position;

    private BoxDetailAdapterPopupItemClickListener(BoxDetailAdapter adapter, PopupAdapter popupAdapter, int position) {
        this.adapter = adapter;
        this.popupAdapter = popupAdapter;
        this.position = position;
    }

    public static OnItemClickListener create(BoxDetailAdapter adapter, PopupAdapter popupAdapter, int position) {
        return new BoxDetailAdapterPopupItemClickListener(adapter, popupAdapter, position);
    }

    @Override
    public void onItemClick(View view, int layoutPosition) {
        // Two positions reach the adapter: this.position is the detail row fixed at creation,
        // while layoutPosition is supplied by the popup list on each tap. For example, row 3 with
        // its first popup entry tapped gives 3 and 0.
        adapter.onDownPopItemClick(this.popupAdapter, this.position, view, layoutPosition);
    }
}
