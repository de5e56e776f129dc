/*
 * Shows a version-check prompt with an OK button, plus a cancel button only when the "diff"
 * argument is 1. A click reports true or false to the registered OnCallback and then dismisses.
 * initData reads the arguments, so a Bundle must be set before the dialog is shown.
 */
package com.galsalia.port.android.dialog_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseDialogFragment;

/**
 * 版本检测的提示
 */

public class CheckVersionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.pd_dialog_cancle_iv)
    ImageView pdDialogCancleIv;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_tv)
    TextView dialogTv;
    @BindView(R.id.dialog_cancle_tv)
    TextView dialogCancleTv;
    @BindView(R.id.dialog_ok)
    TextView dialogOk;
    @BindView(R.id.pd_dialog_bg)
    RelativeLayout pdDialogBg;
    private int diff;
    public OnCallback onCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_checkversion;
    }

    @Override
    protected void initData(View rootView) {
        ButterKnife.bind(this, rootView);
        // getInt returns 0 when "diff" is absent, which hides the cancel button.
        diff = getArguments().getInt("diff");
        if (diff != 1) {
            dialogCancleTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.dialog_cancle_tv, R.id.dialog_ok})
    public void onClick(View view) {
        // With no callback registered, the early return skips dismiss, so neither button closes
        // the dialog until setOnCallback has been called.
        switch (view.getId()) {
            case R.id.dialog_cancle_tv:
                if (onCallback != null) {
                    onCallback.onCallback(false);
                } else {
                    return;
                }
                break;
            case R.id.dialog_ok:
                if (onCallback != null) {
                    onCallback.onCallback(true);
                } else {
                    return;
                }
                break;
        }
        dismiss();
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    public interface OnCallback {
        void onCallback(boolean status);
    }

}
