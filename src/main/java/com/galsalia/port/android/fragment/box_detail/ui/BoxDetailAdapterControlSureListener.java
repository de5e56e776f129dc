package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.ControlDialogFragment;

/**
 * Control confirmation callback that carries a position and a switch state, both chosen at
 * creation. The state stays the same while the dialog is open, even if the underlying item changes.
 */
final class BoxDetailAdapterControlSureListener implements ControlDialogFragment.onSure {
    private final BoxDetailAdapter adapter;
    private final int position;
    private final int switchState;

    private BoxDetailAdapterControlSureListener(BoxDetailAdapter adapter, int position,int switchState) {
        this.adapter = adapter;
        this.position = position;
        this.switchState = switchState;
    }

    public static ControlDialogFragment.onSure create(BoxDetailAdapter adapter, int position,int switchState) {
        return new BoxDetailAdapterControlSureListener(adapter, position,switchState);
    }

    @Override
    public void onClick(boolean isSure) {
        adapter.onSwitchSure(this.position,this.switchState,isSure);
    }
}
