/*
 * Login screen that collects organization, user name and password, validates them and the network,
 * and hands them to a LoginPresenter with the validation result. On success it saves the
 * organization, token and login id to SPUtil, registers the id as a JPush alias and sets token and
 * id on ApiUrl. It then opens HomeActivity and finishes. Failures show a toast and clear the
 * password. Two back presses within two seconds close this screen and any live HomeActivity.
 */
package com.galsalia.port.android.activity.login.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gyf.barlibrary.ImmersionBar;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.activity.login.presenter.LoginPresenter;
import com.galsalia.port.android.activity.login.view.ILoginView;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.api.LoginBean;
import com.galsalia.port.android.base.BaseMVPActivity;
import com.galsalia.port.android.base.BasePresenter;
import com.galsalia.port.android.utils.SPUtil;

import java.util.Set;

public class LoginActivity extends BaseMVPActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.input_organization)
    EditText inputOrganization;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.login_forgetpassword)
    TextView loginForgetpassword;
    @BindView(R.id.login_btn_agree)
    TextView loginBtnAgree;
    @BindView(R.id.login_btn_agree_content)
    TextView loginBtnAgreeContent;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.login_selector)
    ImageView loginSelector;
    @BindView(R.id.login_selector_linear)
    LinearLayout loginSelectorLinear;
    /**
     * SPUtil key for the organization saved on successful login and restored in onCreate.
     */
    private static final String KeyOrganization = "organization";

    /**
     * Whether the agreement is accepted; it starts true and flips each time the selector row is
     * tapped, with the icon swapped to match.
     */
    private boolean agreeFlag = true;
    private long mExitTime;
    /**
     * Time of the last back press that showed the exit toast; it starts at zero, so the first
     * press always shows the toast.
     */
    private long exitTime = 0;

    /**
     * The three getters trim whitespace, so input made only of spaces counts as empty in
     * checkNull.
     */
    public String getOrganization() {
        return inputOrganization.getText().toString().trim();
    }

    public String getUserName() {
        return inputEmail.getText().toString().trim();
    }

    public String getPwd() {
        return inputPassword.getText().toString().trim();
    }

    @Override
    public void showEmpty() {}

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        SPUtil.put(LoginActivity.this, KeyOrganization, getOrganization());
        setAlias(loginBean.getId());
        SPUtil.put(LoginActivity.this, "Authorization", loginBean.getToken());
        SPUtil.put(LoginActivity.this, "LOGIN_ID", loginBean.getId());
        ApiUrl.setToken(loginBean.getToken());
        ApiUrl.setLoginId(loginBean.getId());
        // The extras are read back from SPUtil with placeholder defaults. Prefixing an empty
        // string makes each one a String, and HomeActivity treats a non-empty Authorization extra
        // as logged in.
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        // 传递保存好的token值
        intent.putExtra("Authorization", "" + SPUtil.get(getApplicationContext(), "Authorization", "token"));
        intent.putExtra("LOGIN_ID", "" + SPUtil.get(getApplicationContext(), "LOGIN_ID", "id_key"));
        startActivity(intent);
        finish();
    }

    @Override
    public void initData() {
        // The saved base URL, or a built-in default when none was saved, is handed to ApiUrl.
        String api = "" + SPUtil.get(this, "BaseUrlKey", "https://server.example:3390/");
        ApiUrl.setBaseUrl(api);


    }

    @Override
    protected void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Returns true when any check fails, so callers pass it as an error flag. The agreement check
     * always runs. The field and network checks form a chain that stops at the first failure: with
     * organization and password both empty, only the organization field shows an error. The
     * network is tested only when all three fields are filled.
     */
    public boolean checkNull() {
        boolean flag = false;
        if (agreeFlag) {

        } else {
            flag = true;
            Toast.makeText(LoginActivity.this, "未认同协议", Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(getOrganization())) {
            inputOrganization.setError("机构名称/机构编号不能为空");
            flag = true;
        } else if (TextUtils.isEmpty(getUserName())) {
            inputEmail.setError("用户名不能为空");
            flag = true;
        } else if (TextUtils.isEmpty(getPwd())) {
            inputPassword.setError("密码不能为空");
            flag = true;
        }else if (!isNetworkConnected(LoginActivity.this)){
            Toast.makeText(LoginActivity.this, "检测当前网络是否可用", Toast.LENGTH_SHORT).show();
            flag = true;
        }
        return flag;
    }

    /**
     * False when the context is null or there is no active network; otherwise returns the active
     * network's availability.
     */
    public static boolean isNetworkConnected(Context context) { //网络是否可用
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void checkData(String failMsg) {
        Toast.makeText(LoginActivity.this, failMsg, Toast.LENGTH_SHORT).show();
        inputPassword.setText("");
    }

    private void setAlias(String Id) {
        Log.d("LoginActivity", Id);
        // The login id becomes the JPush alias with null tags; the callback only logs the alias it
        // receives.
        JPushInterface.setAliasAndTags(this, Id, null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String alias, Set<String> set) {
                Log.d("LoginActivity", alias);
            }
        });

    }

    @OnClick({R.id.btn_login, R.id.login_selector_linear})
    public void onClick(View view) {
        switch (view.getId()) {
            // 登录
            case R.id.btn_login:
                try {
                    // checkNull runs while the arguments are built, so its toasts and field errors
                    // appear on every tap. If the call on mPresenter throws, a new LoginPresenter
                    // is created and the attempt is repeated with the inputs read again.
                    mPresenter.reLogin(getUserName(), getPwd(), checkNull(), getOrganization(), this);
                } catch (Exception e) {
                    LoginPresenter mPresenter = new LoginPresenter(this);
                    mPresenter.reLogin(getUserName(), getPwd(), checkNull(), getOrganization(), this);
                }
                break;
            case R.id.login_selector_linear:
                if (agreeFlag) {
                    agreeFlag = false;
                    loginSelector.setImageResource(R.mipmap.login_agree_no);
                } else {
                    agreeFlag = true;
                    loginSelector.setImageResource(R.mipmap.login_agree_yes);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        back.setVisibility(View.INVISIBLE);
        title.setText("登录");
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorState)     //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)               //使用该属性,必须指定状态栏颜色
                .init();

        // Prefills the organization saved at the last successful login.
        if (!TextUtils.isEmpty((CharSequence) SPUtil.get(LoginActivity.this, KeyOrganization, ""))) {
            inputOrganization.setText((String) SPUtil.get(LoginActivity.this, KeyOrganization, ""));

        }
    }
    /**
     * 按两次返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
               ) {
            // Example: with the toast shown at t = 10,000 ms, a press at 11,500 ms is 1,500 ms
            // later, within 2,000, so both screens close. A press at 12,500 ms is 2,500 ms later
            // and only shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), R.string.home_exit,
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                try {
                    // getInstance returns null once HomeActivity is destroyed; the resulting
                    // exception is swallowed, and this screen has already been finished.
                    HomeActivity.getInstance().finish();
                }catch (Exception e){

                }

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
