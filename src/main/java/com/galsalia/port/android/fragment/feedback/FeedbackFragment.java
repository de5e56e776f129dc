/*
 * Collects feedback text, phone and email, requires at least 10 characters of text, and posts the
 * three fields with OkGo to the Feedback path under ApiUrl.BASE_URL. The reply is parsed as
 * SetWarningFragment.Callback. Code 0 shows a success toast and pops the page one second later;
 * any other code shows the server's message, and a request error shows the exception text.
 * feedbackFragment is set in initData and cleared in destroyView, and the delayed pop checks it so
 * it does nothing once the view is gone.
 */
package com.galsalia.port.android.fragment.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.fragment.warning_set.SetWarningFragment;
import com.galsalia.port.android.http_callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackFragment extends BaseFragment {
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.feedback_feedback_et)
    EditText feedbackFeedbackEt;
    @BindView(R.id.feedback_phone)
    EditText feedbackPhone;
    @BindView(R.id.feedback_email)
    EditText feedbackEmail;
    @BindView(R.id.feedback_submit)
    TextView feedbackSubmit;
    /**
     * Non-null from initData until destroyView; serves as the liveness check for the delayed pop.
     */
    FeedbackFragment feedbackFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initData() {
        feedbackFragment = this ;
    }

    @Override
    protected void resume() {
        // Set on every resume, not once at creation.
        title.setText("意见反馈");
    }

    @Override
    protected void destroyView()
    {
        feedbackFragment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @OnClick({R.id.back, R.id.feedback_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.feedback_submit:
                // Empty text and text of up to 9 characters get the same toast: 9 characters are
                // rejected and 10 reach submit(). The length is untrimmed, so spaces count.
                if (TextUtils.isEmpty(feedbackFeedbackEt.getText())) {
                    Toast.makeText(getContext(),"意见长度最少10位字符",Toast.LENGTH_SHORT).show();
                }else if(feedbackFeedbackEt.getText().length()<=9){
                    Toast.makeText(getContext(),"意见长度最少10位字符",Toast.LENGTH_SHORT).show();
                }else {
                    submit();
                }
                break;

        }
    }

    private void submit() {
        // tag(this) tags the request with this fragment for OkGo. Phone and email are sent as
        // typed, possibly empty.
        OkGo.post(ApiUrl.BASE_URL + "Feedback")
                .tag(this)
                .params("content",feedbackFeedbackEt.getText().toString())
                .params("phone",feedbackPhone.getText().toString())
                .params("email",feedbackEmail.getText().toString())
                .execute(new DialogCallback<SetWarningFragment.Callback>(HomeActivity.getInstance())
                {
                    @Override
                    public void onSuccess(SetWarningFragment.Callback o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        // 0 is the only code treated as success; anything else shows getMessage().
                        if (o.getResult().getCode() == 0){
                            Toast.makeText(_mActivity,"提交成功",Toast.LENGTH_SHORT).show();
                            // 延迟1秒后关闭页面（页面已销毁则不处理）
                            new Handler().postDelayed(() -> {
                                if (feedbackFragment != null) {
                                    pop();
                                }
                            },1000);
                        }else {
                            Toast.makeText(_mActivity,o.getResult().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Logs and toasts the exception's string form; nothing pops, so the page
                        // stays open for another attempt.
                        Log.d("FeedbackFragment", "e:" + e);
                        Toast.makeText(_mActivity,"e:" + e,Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
