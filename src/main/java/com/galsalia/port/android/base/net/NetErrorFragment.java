/*
 * Fragment that shows the net_retry layout after a network failure, with an icon, a message and a
 * retry button bound by ButterKnife. onCreateView inflates the layout and binds the three views.
 * Clicks on the retry button reach onClick through the binding class.
 */
package com.galsalia.port.android.base.net;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseFragment;

public class NetErrorFragment extends BaseFragment {

    @BindView(R.id.net_fail_iv)
    ImageView netFailIv;
    @BindView(R.id.net_fail_tv)
    TextView netFailTv;
    @BindView(R.id.net_fail_btn)
    TextView netFailBtn;

    private LinearLayout netErrLinear;
    private View.OnClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.net_retry, null);
        // Binding has to come after inflation because the three views are looked up inside
        // contentView.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_retry;
    }

    /**
     * Keeps the retry listener, and a later call replaces the earlier one.
     */
    public void setOnRefresh(View.OnClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.net_fail_btn)
    public void onClick() {

    }
}
