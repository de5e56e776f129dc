package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.ControlDialogFragment;

/**
 * Control confirmation callback that carries a position and a value, both chosen at creation. The
 * value stays the same while the dialog is open, even if the underlying item changes.
 */
final class BoxDetailAdapterControlSureListener implements ControlDialogFragment.onSure {
    private final BoxDetailAdapter adapter;
    private final int position;
    private final int value;

    private BoxDetailAdapterControlSureListener(BoxDetailAdapter adapter, int position,int value) {
        this.adapter = adapter;
        this.position = position;
        this.value = value;
    }

    public static ControlDialogFragment.onSure create(BoxDetailAdapter adapter, int position,int value) {
        return new BoxDetailAdapterControlSureListener(adapter, position,value);
    }

    @Override
    public void onClick(boolean isSure) {
        adapter.onSwitchSure(this.position,this.value,isSure);
    }
}
