/*
 * Generic prompt for terminal control points. The title and subtitle come from the arguments under
 * the Title and SubTitle keys. Only OK notifies onSure (with true). The close icon, cancel and the
 * background just dismiss.
 */
package com.galsalia.port.android.dialog_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseDialogFragment;

/**
 * 终端控制点通用的提示框
 */

public class ControlDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys that initData reads to fill the title and subtitle views.
     */
    public static final String Title = "title";
    public static final String SubTitle = "subtitle";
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
    @BindView(R.id.buttonTwo)
    LinearLayout buttonTwo;

    public onSure onSure;

    public interface onSure {
        void onClick(boolean status);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_control;
    }

    @Override
    protected void initData(View rootView) {
        ButterKnife.bind(this, rootView);
        dialogTitle.setText(getArguments().getString(Title));
        dialogSubtitle.setText(getArguments().getString(SubTitle));
        // When the title argument is exactly this text, the two-button row is hidden and the
        // dialog can be closed only by the close icon or the background.
        if ("处理备注".equals(getArguments().getString(Title))) {
            buttonTwo.setVisibility(View.GONE);
        }
    }

    public void setOnSure(onSure onSure) {
        this.onSure = onSure;
    }

    @OnClick({R.id.pd_dialog_cancle_iv, R.id.dialog_cancle_tv, R.id.dialog_ok, R.id.pd_dialog_bg})
    public void onClick(View view) {
        // Only dialog_ok reaches the listener, so onSure must be set whenever OK can be clicked.
        // Every other registered view goes straight to dismiss.
        switch (view.getId()) {

            case R.id.dialog_ok:
                onSure.onClick(true);
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
