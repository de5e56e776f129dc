package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.ReGroupNameDialogFragment;

/**
 * Dialog callback that passes the adapter the name and position captured at creation, together
 * with the entered content and isSure. It forwards both outcomes, and the adapter acts on isSure.
 */
final class BoxDetailAdapterEditTextDialogClickListener implements ReGroupNameDialogFragment.onDialogClick {
    private final BoxDetailAdapter adapter;
    private final String name;
    private final int position;

    private BoxDetailAdapterEditTextDialogClickListener(BoxDetailAdapter adapter, String name, int position) {
        this.adapter = adapter;
        this.name = name;
        this.position = position;
    }

    public static ReGroupNameDialogFragment.onDialogClick create(BoxDetailAdapter adapter, String name, int position) {
        return new BoxDetailAdapterEditTextDialogClickListener(adapter, name, position);
    }

    @Override
    public void onDialogClickCallback(String content, boolean isSure) {
        adapter.onRenameDialogClick(this.name, this.position, content, isSure);
    }
}
