/*
 * Asks the user to confirm deleting a warning. OK reports true, and cancel or a tap on the
 * background reports false, to the onSure listener. Every registered click then dismisses. Views
 * are bound in initData.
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
 * 确定删除预警的提示
 */
public class ClearWarningDialog extends BaseDialogFragment {

    @BindView(R.id.pd_dialog_cancle_iv)
    ImageView pdDialogCancleIv;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_subtitle)
    TextView dialogSubtitle;
    @BindView(R.id.dialog_cancle_tv)
    TextView dialogCancleTv;
    @BindView(R.id.dialog_ok)
    TextView dialogOk;
    @BindView(R.id.pd_dialog_bg)
    RelativeLayout pdDialogBg;
    /**
     * Must be set through setOnSure before any click, since onClick calls it without a null check.
     */
    public onSure onSure;

    public interface onSure {
        void onClick(boolean status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_clearwarning;
    }

    @Override
    protected void initData(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    public void setOnSure(onSure onSure) {
        this.onSure = onSure;
    }

    @OnClick({R.id.dialog_cancle_tv, R.id.dialog_ok, R.id.pd_dialog_bg})
    public void onClick(View view) {
        // The background and cancel both map to false, so the listener cannot tell which one the
        // user tapped.
        switch (view.getId()) {
            case R.id.pd_dialog_bg:
                onSure.onClick(false);
                break;
            case R.id.dialog_cancle_tv:
                onSure.onClick(false);
                break;
            case R.id.dialog_ok:
                onSure.onClick(true);
                break;
            default:
                break;
        }
        dismiss();
    }
}
