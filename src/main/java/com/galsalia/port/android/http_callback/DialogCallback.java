/*
 * Wraps a JSON request in a loading dialog. The dialog is created for the given Activity in the
 * constructor, shown in onBefore after the superclass has added its header, and dismissed in
 * onSuccess or onError after the superclass has run. With the no-argument constructor no dialog
 * exists, so calling show() throws and the exception is only logged.
 */
package com.galsalia.port.android.http_callback;

import android.app.Activity;
import android.util.Log;

import com.lzy.okgo.request.BaseRequest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.custom_view.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

public class DialogCallback<T> extends JsonCallback<T> {

    private LoadingDialog dialog;

    private void initDialog(Activity activity, String msg) {
        dialog = new LoadingDialog(activity, R.style.CustomDialog);
    }

    private void initDialog(Activity activity ) {
        dialog = new LoadingDialog(activity, R.style.CustomDialog);
    }

    public DialogCallback(Activity activity, String msg) {
        initDialog(activity, msg);
    }

    public DialogCallback(Activity activity) {
        initDialog(activity);
    }

    public DialogCallback() {
        super();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        try {
            dialog.show();
        } catch (Exception e) {
            Log.d("DialogCallback", "e:" + e);
        }
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        super.onSuccess(t, call, response);
        try {
            closeDialog();
        } catch (Exception e) {
            Log.d("DialogCallback", "e:" + e);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        try {
            closeDialog();
        } catch (Exception e1) {

        }
    }

    /**
     * Clearing the field after dismiss turns later calls into no-ops, so a dialog is dismissed at
     * most once per callback.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
