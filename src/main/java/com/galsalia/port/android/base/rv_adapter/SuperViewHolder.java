/*
 * A plain view holder that exposes its item root through getLayout, so adapters can reach the
 * row's child views.
 */
package com.galsalia.port.android.base.rv_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /** The item's root view. */
    public View getLayout() {
        return itemView;
    }
}
