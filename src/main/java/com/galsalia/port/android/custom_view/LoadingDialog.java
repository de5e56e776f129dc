/*
 * Builds the dialog's content in code: a padded FrameLayout holding an indeterminate ProgressBar.
 * The window's look comes from the theme passed in.
 */
package com.galsalia.port.android.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网络请求时显示的加载框：居中的转圈进度条，点击外部不会关闭
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 16dp converted to pixels with the screen density, for example 32 px at density 2.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        FrameLayout content = new FrameLayout(context);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        // This blocks only outside taps; the back key can still cancel the dialog unless
        // setCancelable(false) is also called.
        setCanceledOnTouchOutside(false);
    }
}
