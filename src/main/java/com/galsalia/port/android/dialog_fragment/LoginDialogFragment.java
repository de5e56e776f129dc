/*
 * Login-related prompt with cancel and OK buttons. Each click reports false or true to OnSure and
 * then dismisses. Views are bound in onCreateView, and initData does nothing.
 */
package com.galsalia.port.android.dialog_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseDialogFragment;

/**
 * 该类功能：登录相关的提示
 */
public class LoginDialogFragment extends BaseDialogFragment {

    /**
     * Must be set before any click, since onClick calls it without a null check.
     */
    public OnSure onSure;
    @BindView(R.id.dialog_tv)
    TextView dialogTv;
    @BindView(R.id.dialog_cancle_tv)
    TextView dialogCancleTv;
    @BindView(R.id.dialog_ok)
    TextView dialogOk;
    @BindView(R.id.pd_dialog_bg)
    RelativeLayout pdDialogBg;
    @BindView(R.id.dialog_normal_rl)
    RelativeLayout dialogNormalRl;

    public interface OnSure {
        void onSure(boolean status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_login;
    }

    @Override
    protected void initData(View rootView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * The binding class routes both buttons here through debounced listeners, so a rapid double
     * tap produces one call.
     */
    @OnClick({R.id.dialog_cancle_tv, R.id.dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancle_tv:
                onSure.onSure(false);
                break;
            case R.id.dialog_ok:
                onSure.onSure(true);
                break;
            default:
                break;
        }
        // Runs after the listener returns, for either button.
        this.dismiss();
    }

    public void setOnSure(OnSure onSure) {
        this.onSure = onSure;
    }
}
