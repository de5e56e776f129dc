/*
 * Fragment that binds its title-bar views and a progress bar with ButterKnife and sets that bar to
 * a fixed value in initData. The resume and destroy hooks do nothing.
 */
package com.galsalia.port.android.a_example.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.custom_view.FlikerProgressBar;

public class TestFragment extends BaseFragment {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.right_iv)
    ImageView rightIv;

    @BindView(R.id.progressbar)
    FlikerProgressBar progressbar;

    @Override
    protected void initData() {
        //设置最大的进度值
        progressbar.setMaxProgress(200f);
        // The bar is set to 110 of a 200 maximum, which is 55 percent.
        progressbar.setProgress(110.0);
    }

    @Override
    protected void resume() {

    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class returns, so each bound id must exist in
        // fragment_test.
        ButterKnife.bind(this, view);
        return view;
    }

}
