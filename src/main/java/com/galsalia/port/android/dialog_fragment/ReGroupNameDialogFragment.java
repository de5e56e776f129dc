/*
 * A bottom-anchored dialog with one text field for entering or renaming a name. The caller passes
 * a "title" argument and optional prefilled text under content_text, and must register a callback
 * with setOnDialogClick before the user can click. The title serves both as the field's hint and
 * as the header text. Each button click reports through the callback, then hides the keyboard and
 * dismisses the dialog 100 ms later. onResume toggles the soft keyboard shortly after the dialog
 * appears.
 */
package com.galsalia.port.android.dialog_fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.utils.CommonUtil;

public class ReGroupNameDialogFragment extends DialogFragment {
    /**
     * Argument key for text prefilled into the field; an absent or empty value leaves the field
     * blank.
     */
    public static final String content_text = "content_text";
    /**
     * The title values below are compared against the "title" argument in onCreateView to pick the
     * header text.
     */
    public static final String ADD_GROUP = "请输入自定义分组名称";
    public static final String UPDATA_GROUP = "修改分组名";
    public static final String UPDATA_Location = "修改位置";
    public static final String UPDATA_Indext = "修改指标名称";
    public static final String UPDATA_Box = "修改箱体名称";

    @BindView(R.id.pd_dialog_cancle_iv)
    ImageView pdDialogCancleIv;
    @BindView(R.id.pd_dialog_cancle_tv)
    TextView pdDialogCancleTv;
    @BindView(R.id.pd_dialog_ok)
    TextView pdDialogOk;
    @BindView(R.id.pd_dialog_et)
    EditText pdDialogEt;
    @BindView(R.id.pd_dialog_title)
    TextView pdDialogTitle;
    private View view;


    public interface onDialogClick {
        void onDialogClickCallback(String content, boolean isSure);
    }

    /**
     * Receives every button result; it must be set before any click, because onClick calls it
     * without a null check.
     */
    private onDialogClick onDialogClick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title bar has to happen before the inflated view is attached as the dialog
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.fragment_dialog_projectdetail, null);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        // The "title" argument must be present, since title.equals is called on it below.
        String title = getArguments().getString("title");
        String content = getArguments().getString(content_text);

        pdDialogEt.setHint(title);
        if (!TextUtils.isEmpty(content)) {
            pdDialogEt.setText(content);
        }
        // The header defaults to the title itself, so a title with no matching branch, such as
        // UPDATA_Indext, is shown unchanged; ADD_GROUP is replaced by a shorter header.
        pdDialogTitle.setText(title);
        if (title.equals(ADD_GROUP)) {
            pdDialogTitle.setText("自定义分组");
        }
        if (title.equals(UPDATA_GROUP)) {
            pdDialogTitle.setText("修改分组名");
        }
        if (title.equals(UPDATA_Location)) {
            pdDialogTitle.setText("修改位置");
        }
        if (title.equals(UPDATA_Box)) {
            pdDialogTitle.setText("修改箱体名称");
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog runs before onCreateView, so the full-width, bottom-gravity window
        // settings are in place before the content is inflated.
        Dialog dialog = new Dialog(getActivity(),

                R.style.animate_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        Log.d("ReGroupNameDialogFragme", "2");
        // Touches outside do not close the dialog, so it closes only through the click handler
        // below.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The background has no case in the switch, so clicking it only hides the keyboard and
     * dismisses.
     */
    @OnClick({R.id.pd_dialog_cancle_iv, R.id.pd_dialog_cancle_tv, R.id.pd_dialog_ok, R.id.pd_dialog_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pd_dialog_cancle_iv:
                onDialogClick.onDialogClickCallback("", false);
                break;
            case R.id.pd_dialog_cancle_tv:
                onDialogClick.onDialogClickCallback("", false);
                break;

            case R.id.pd_dialog_ok:
                // Only an empty field counts as missing; a name of only spaces such as "  " passes
                // and is sent to the callback unchanged with isSure true.
                if (TextUtils.isEmpty(pdDialogEt.getText().toString())) {
                    // The empty case still reports ("", false) to the callback, but it returns
                    // before the keyboard is hidden or the dialog is dismissed.
                    onDialogClick.onDialogClickCallback("", false);
                    Toast.makeText(getActivity(), "未输入分组名称", Toast.LENGTH_SHORT).show();
                    // Keep the dialog open so the user can enter a name
                    return;
                } else {
                    onDialogClick.onDialogClickCallback(pdDialogEt.getText().toString(), true);
                }
                break;


        }
        // The keyboard is hidden first, and dismissal is posted 100 ms later so the keyboard can
        // close before the window goes away.
        CommonUtil.hideSoft(view, getActivity());
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();

            }
        }, 100);
    }

    public void setOnDialogClick(onDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @Override
    public void dismiss() {
        Log.d("CommonUtil", "dismiss");
        super.dismiss();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Log.d("ReGroupNameDialogFragme", "onAttachFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("ReGroupNameDialogFragme", "onStop");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The 10 ms delay lets the field get its window before the keyboard is toggled;
        // HomeActivity.getInstance() must return a live activity here.
        pdDialogEt.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) HomeActivity
                        .getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the current keyboard state rather than forcing it open, so
                // it opens the keyboard only when the keyboard is hidden at that moment.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);


    }
}
