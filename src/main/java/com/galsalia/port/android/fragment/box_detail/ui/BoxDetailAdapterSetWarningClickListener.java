/*
 * Click handler that passes the clicked view and the row position captured at create time to
 * BoxDetailAdapter.onSetWarningClick. The position never changes, so a view bound to another row
 * needs a new instance.
 */
package com.galsalia.port.android.fragment.box_detail.ui;

import android.view.View;

final class BoxDetailAdapterSetWarningClickListener implements View.OnClickListener {
    private final BoxDetailAdapter adapter;
    private final int position;

    private BoxDetailAdapterSetWarningClickListener(BoxDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BoxDetailAdapter adapter, int position) {
        return new BoxDetailAdapterSetWarningClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onSetWarningClick(this.position, view);
    }
}
