/*
 * Confirmation dialog that holds two panels. A non-empty startBox argument shows the start-box
 * panel. Otherwise the normal panel is shown with cancel and confirm labels. The Content argument
 * always fills dialogTv. Clicks dismiss and, except for a background tap, report the choice to
 * onSure. Views are bound in both onCreateView and initData.
 */
package com.galsalia.port.android.dialog_fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsalia.port.android.R;
import com.galsalia.port.android.base.BaseDialogFragment;

public class DeleteDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys. Content supplies the message text, and any non-empty startBox value selects
     * the start-box panel.
     */
    public static final String Content = "Content";
    public static final String startBox = "startBox";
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
    @BindView(R.id.dialog_normal_rl)
    RelativeLayout dialogNormalRl;
    @BindView(R.id.pd_dialog_bg)
    RelativeLayout pdDialogBg;
    public onSure onSure;
    @BindView(R.id.dialog_startbox_title)
    TextView dialogStartboxTitle;
    @BindView(R.id.dialog_startbox_tv)
    TextView dialogStartboxTv;
    @BindView(R.id.pd_dialog_startbox_cancle_iv)
    ImageView pdDialogStartboxCancleIv;
    @BindView(R.id.dialog_startbox_rl)
    RelativeLayout dialogStartboxRl;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_delete;
    }

    @Override
    protected void initData(View rootView) {
        ButterKnife.bind(this, rootView);

        // The arguments Bundle must be set. If Content is missing, setText receives null and the
        // view shows no text.
        dialogTv.setText(getArguments().getString(Content));
        // TextUtils.isEmpty treats null and "" alike, so leaving out startBox and passing "" both
        // pick the normal panel.
        if (!TextUtils.isEmpty(getArguments().getString(startBox))) {
            dialogNormalRl.setVisibility(View.GONE);
            dialogStartboxRl.setVisibility(View.VISIBLE);
        } else {
            dialogCancleTv.setText("取消");
            dialogOk.setText("确认");
            dialogNormalRl.setVisibility(View.VISIBLE);
            dialogStartboxRl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.pd_dialog_cancle_iv, R.id.pd_dialog_startbox_cancle_iv, R.id.dialog_cancle_tv, R.id
            .dialog_ok, R.id.pd_dialog_bg})
    public void onClick(View view) {
        // The background only dismisses. The close icons, cancel and OK dismiss first and then
        // report false, false and true to onSure, which must already be set.
        switch (view.getId()) {
            // The only path that closes the dialog without notifying onSure.
            case R.id.pd_dialog_bg:
                this.dismiss();
                break;
            case R.id.pd_dialog_startbox_cancle_iv:
            case R.id.pd_dialog_cancle_iv:
                this.dismiss();
                onSure.onClick(false);
                break;
            case R.id.dialog_cancle_tv:
                this.dismiss();
                onSure.onClick(false);
                break;
            case R.id.dialog_ok:
                this.dismiss();
                onSure.onClick(true);
                break;
            default:
                break;
        }
    }

    public void setOnSure(onSure onSure) {
        this.onSure = onSure;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields as soon as the view exists, and initData binds them again against its
        // root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public interface onSure {
        void onClick(boolean status);
    }

}
