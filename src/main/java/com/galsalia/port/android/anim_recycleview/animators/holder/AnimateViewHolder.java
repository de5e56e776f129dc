/*
 * Contract for a RecyclerView view holder that runs its own add and remove animations, with a
 * setup step before each animated step, which takes a listener.
 */
package com.galsalia.port.android.anim_recycleview.animators.holder;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

/**
 * Anime for new items/removed items added to RecyclerView Adapter's data set.
 */
public interface AnimateViewHolder {

    void preAnimateAddImpl(RecyclerView.ViewHolder holder);
    void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);
    void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener  listener);
    void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener  listener);
}
