package com.galsalia.port.android.fragment.box_detail.ui;

import com.galsalia.port.android.dialog_fragment.ReGroupNameDialogFragment;

/**
 * Dialog callback that passes the adapter the tag and position captured at creation, together
 * with the entered content and isSure. It forwards both outcomes, and the adapter acts on isSure.
 */
final class BoxDetailAdapterEditTextDialogClickListener implements ReGroupNameDialogFragment.onDialogClick {
    private final BoxDetailAdapter adapter;
    private final String tag;
    private final int position;

    private BoxDetailAdapterEditTextDialogClickListener(BoxDetailAdapter adapter, String tag, int position) {
        this.adapter = adapter;
        this.tag = tag;
        this.position = position;
    }

    public static ReGroupNameDialogFragment.onDialogClick create(BoxDetailAdapter adapter, String tag, int position) {
        return new BoxDetailAdapterEditTextDialogClickListener(adapter, tag, position);
    }

    @Override
    public void onDialogClickCallback(String content, boolean isSure) {
        adapter.onRenameDialogClick(this.tag, this.position, content, isSure);
    }
}
