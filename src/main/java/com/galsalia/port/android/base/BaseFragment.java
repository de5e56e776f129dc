/*
 * Turns the fragment lifecycle into abstract hooks and gives subclasses findId for looking up
 * children of the inflated root. Inflation passes false for attach because the fragment manager
 * adds the returned view itself, while the container still supplies layout params.
 */
package com.galsalia.port.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsalia.port.android.custom_view.oterview.OtherViewHolder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Inflates getLayoutId() in onCreateView. Subclasses bind their views after super.onCreateView
 * returns, so initData() runs from onViewCreated, resume() from onResume and destroyView() from
 * onDestroyView.
 */
public abstract class BaseFragment extends SupportFragment {

    protected OtherViewHolder mHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void onDestroyView() {
        // The hook runs before super.onDestroyView, so the view hierarchy is still in place while
        // the subclass releases it.
        destroyView();
        super.onDestroyView();
    }

    public View findId(int id) {
        // getView() is null before onCreateView returns and after onDestroyView, so this lookup
        // works only between those points.
        return getView().findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void resume();

    protected abstract void destroyView();
}
