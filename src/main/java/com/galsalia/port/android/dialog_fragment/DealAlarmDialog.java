/*
 * Collects an optional handling note for an alarm. A live counter tracks the text length, and the
 * soft keyboard is toggled shortly after each resume. Cancel reports (false, "") and OK reports
 * (true, text) to the listener. The keyboard is then hidden and the dialog is dismissed after a
 * short delay. Views are bound in onCreateView and unbound in onDestroyView, so the view fields
 * are usable only between those two calls.
 */
package com.galsalia.port.android.dialog_fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.base.BaseDialogFragment;
import com.galsalia.port.android.utils.CommonUtil;

/**
 * 终端操作处理告警提交时可填写处理说明弹窗fragment
 *
 */

public class DealAlarmDialog extends BaseDialogFragment {

    @BindView(R.id.input_value)
    EditText inputValue;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.dialog_cancle_tv)
    TextView dialogCancleTv;
    @BindView(R.id.dialog_ok)
    TextView dialogOk;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    private onDealAlarmSure onDealAlarmSure;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_dealalarm;
    }

    @Override
    protected void initData(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume rather than at creation, so it runs again on each resume of the
        // dialog.
        inputValue.addTextChangedListener(new EditChangedListener());
        // Posting through the EditText defers the keyboard toggle by 10 ms, past this resume call.
        // The input service comes from HomeActivity.getInstance(), so that instance must exist
        // when this runs.
        inputValue.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) HomeActivity.getInstance().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, showing it if it is hidden and
                // hiding it if it is shown.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding nulls the bound view fields, so they must not be touched after
        // this.
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_cancle_tv, R.id.dialog_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancle_tv: {

                if (onDealAlarmSure != null) {
                    onDealAlarmSure.onClick(false, "");
                }
                break;
            }
            case R.id.dialog_ok: {
                if (onDealAlarmSure != null) {
                    // An empty box yields "", the same value cancel sends, so only the status flag
                    // tells the two cases apart.
                    String input = "";
                    if (!TextUtils.isEmpty(inputValue.getText().toString())) {
                        input = inputValue.getText().toString();
                    }
                    onDealAlarmSure.onClick(true, input);
                }
                break;
            }
            default:
                break;
        }
        // The keyboard is hidden first. dismiss then runs 100 ms later through a Handler tied to
        // the current thread's looper.
        CommonUtil.hideSoft(view, getActivity());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);

    }

    public void setOnDealAlarmSure(onDealAlarmSure onDealAlarmSure) {
        this.onDealAlarmSure = onDealAlarmSure;
    }

    public interface onDealAlarmSure {
        void onClick(boolean status, String value);
    }


    /**
     * EditText监听器
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Shows the current length against 80, for example "12/80" after twelve characters.
            tvCount.setText(s.length() + "/80");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
