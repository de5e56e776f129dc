/*
 * Base for dialog fragments that show a full-width, title-less dialog pinned to the bottom of the
 * screen in the animate_dialog style. onCreateDialog builds and sizes the window first.
 * onCreateView then inflates the subclass layout from getLayoutId and hands it to initData before
 * returning it.
 */
package com.galsalia.port.android.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galsalia.port.android.R;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加上，则去掉了标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so layout params set on the root in XML are dropped.
        View view = inflater.inflate(getLayoutId(), null);
        //设置动画效果
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        initData(view);
        return view;
    }

    protected abstract void initData(View view);
    protected abstract int getLayoutId();

    // 创建贴在底部的全宽对话框
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.animate_dialog);
        Window window = dialog.getWindow();
        // 设置 Dialog 的宽度为全屏
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        Log.d("ReGroupNameDialogFragme", "2");
        // Taps outside do not close the dialog, though back can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
