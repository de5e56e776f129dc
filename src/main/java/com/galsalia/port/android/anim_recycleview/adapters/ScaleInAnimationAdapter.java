/*
 * Decorates a RecyclerView adapter with a scale-in animation. View creation, counts, types and ids
 * all come from the wrapped adapter, and onBindViewHolder adds the animation after the wrapped
 * adapter has bound the row. lastPosition records the last position that was animated, which is
 * what setFirstOnly compares against. Observers are registered on both this adapter and the
 * wrapped one, so the wrapped adapter's change notifications reach the RecyclerView.
 */
package com.galsalia.port.android.anim_recycleview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Wraps another adapter and delegates everything to it; each bound row scales in from half size.
 * With setFirstOnly(true) a position animates only the first time it is bound.
 */
@SuppressWarnings("unchecked")
public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final float FROM = 0.5f;

    private final RecyclerView.Adapter adapter;
    private int duration = 300;
    private boolean firstOnly = true;
    /**
     * Starts at -1 so that position 0 counts as new on the first bind.
     */
    private int lastPosition = -1;

    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // A recycled view may still be mid-animation from its previous row; cancelling first stops
        // that animation from overriding the scale set below.
        view.animate().cancel();
        // Example with firstOnly true: binding 0, 1 and 2 animates each and leaves lastPosition at
        // 2; scrolling back to 1 takes the else branch because 1 is not above 2.
        if (!firstOnly || position > lastPosition) {
            view.setScaleX(FROM);
            view.setScaleY(FROM);
            view.animate().scaleX(1f).scaleY(1f).setDuration(duration)
                    .setInterpolator(new LinearInterpolator()).start();
            lastPosition = position;
        } else {
            // A recycled view can carry a partial scale from an earlier animation, so full scale
            // is set explicitly.
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Registering on the wrapped adapter too means its own notify calls reach the same
        // observer.
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
