/*
 * Implements a change-password screen: validates the three password fields on the confirm button,
 * then posts the old and new passwords to the server. A successful reply removes the stored
 * "Authorization" entry, calls setAlias with an empty name, and opens the login screen in place of
 * the current activity. Any other reply code is reported as a wrong original password, and a
 * failed request shows a generic failure toast. The back button pops this fragment.
 */
package com.galsalia.port.android.fragment.forget_password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.base.BaseFragment;
import com.galsalia.port.android.fragment.warning_set.SetWarningFragment;
import com.galsalia.port.android.http_callback.DialogCallback;
import com.galsalia.port.android.utils.SPUtil;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPassword extends BaseFragment {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.input_befor_password)
    EditText inputBeforPassword;
    @BindView(R.id.input_new_password)
    EditText inputNewPassword;
    @BindView(R.id.input_new_agin_password)
    EditText inputNewAginPassword;
    @BindView(R.id.btn_ok)
    Button btnOk;


    @Override
    protected void initData() {

    }

    @Override
    protected void resume() {
        // Sets the header text ("change password") each time the fragment resumes, since the title
        // view is shared layout.
        title.setText("修改密码");
    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view; the annotated fields are bound to it here so that
        // resume and onClick can use them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.btn_ok:
                // Checks run in this order and stop at the first failure, so only one toast shows.
                // An empty confirmation field gets the same message as a mismatch.
                if (TextUtils.isEmpty(inputBeforPassword.getText())) {
                    Toast.makeText(getContext(), "请输入原密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(inputNewPassword.getText())) {
                    Toast.makeText(getContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(inputNewAginPassword.getText())) {
                    Toast.makeText(getContext(), "新密码两次输入不一致", Toast.LENGTH_SHORT).show();
                } else if (!inputNewAginPassword.getText().toString().equals(inputNewPassword.getText().toString())) {
                    Toast.makeText(getContext(), "新密码两次输入不一致", Toast.LENGTH_SHORT).show();
                } else if (inputBeforPassword.getText().toString().equals(inputNewPassword.getText().toString())) {
                    Toast.makeText(getContext(), "新密码与原密码不能相同", Toast.LENGTH_SHORT).show();
                } else if (inputNewAginPassword.getText().toString().length() < 6 || inputNewAginPassword.getText().toString().length() > 12) {
                    Toast.makeText(getContext(), "密码长度为6-12位", Toast.LENGTH_SHORT).show();
                } else if (inputNewPassword.getText().toString().contains(" ")) {
                    Toast.makeText(getContext(), "不能包含空格", Toast.LENGTH_SHORT).show();
                } else {
                    submit(inputBeforPassword.getText().toString(), inputNewPassword.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private void submit(String oldPasswd, String newPasswd) {
        // Tagging the request with this fragment ties it to the fragment for OkGo's tag-based
        // handling. Both passwords are sent as plain form parameters.
        PostRequest request = OkGo.post(ApiUrl.BASE_URL + "Terminal/updatePasswd")
                .tag(this)
                .params("oldPasswd", oldPasswd)
                .params("newPasswd", newPasswd);

        // The reply is parsed into SetWarningFragment.Callback, and only its result code is read.
        // DialogCallback is given the HomeActivity instance rather than this fragment's activity.
        request.execute(new DialogCallback<SetWarningFragment.Callback>(HomeActivity.getInstance()) {
            @Override
            public void onSuccess(SetWarningFragment.Callback body, Call call, Response response) {
                super.onSuccess(body, call, response);

                // Code 0 means success. The stored credential is removed before the login screen
                // starts, and the host activity is finished so back navigation cannot return to
                // it.
                if (body.getResult().getCode() == 0) {
                    SPUtil.remove(getContext(), "Authorization");
                    setAlias("");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    // Every non-zero code shows the same "original password wrong" message,
                    // whatever the server meant.
                    Toast.makeText(_mActivity, "原密码错误", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // String.valueOf turns a null exception message into the text "null", so the log
                // call always gets a string.
                Log.d("ForgetPassword==", String.valueOf(e.getMessage()));

                Toast.makeText(_mActivity, "请求失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void setAlias(String name) {
        // Tags are passed as null, so only the alias is given. The callback just logs the returned
        // string under the "LoginActivity" tag.
        JPushInterface.setAliasAndTags(getContext(), name, null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.d("LoginActivity", s);
            }
        });
    }
}
