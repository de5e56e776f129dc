/*
 * Launch screen that plays a particle animation and then asks the server whether the app version
 * is current before moving to the home screen. When the animation ends, the home intent is built
 * and checkVersion posts device and version JSON. A positive diff offers an update dialog;
 * otherwise jump either goes straight home or first logs in again with a stored token. Every
 * server error and every non-zero result code still opens the home screen and finishes the splash.
 * Shared preferences hold the base URL, token, login id and the last seen entry and alarm-script
 * config values.
 */
package com.galsalia.port.android.activity.other_activity.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.home_activity.ui.HomeActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.api.LoginBean;
import com.galsalia.port.android.base.AppContext;
import com.galsalia.port.android.dialog_fragment.CheckVersionDialogFragment;
import com.galsalia.port.android.http_callback.DialogCallback;
import com.galsalia.port.android.utils.SPUtil;

import java.util.Set;

import me.wangyuwei.particleview.ParticleView;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends SupportActivity {

    /**
     * ButterKnife.bind in onCreate injects both views, and it must run after setContentView so the
     * ids resolve.
     */
    @BindView(R.id.splash_framelayout)
    FrameLayout splashFramelayout;
    @BindView(R.id.pv_2)
    ParticleView particleView;
    /**
     * Home-screen intent that stays null until the particle animation ends; jump, login and both
     * check callbacks start it, so none of them may run before then.
     */
    Intent intent;
    /**
     * Sent as the app title in the version-check request.
     */
    public static String title = "mcee";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The base URL comes from preferences, with a built-in default. Concatenating with an
        // empty string turns the stored object into a String before ApiUrl keeps it for later
        // requests.
        String url = "" + SPUtil.get(this, "BaseUrlKey", "https://app-server.example:3390/");
        ApiUrl.setBaseUrl(url);
        ImmersionBar.with(this).statusBarColor(R.color.whiteBG).fitsSystemWindows(true).init();
        // The version check starts only from the animation-end listener, so the splash stays up
        // for the animation's full length.
        particleView.startAnim();
        particleView.setOnParticleAnimListener(new ParticleView.ParticleAnimListener() {
            @Override
            public void onAnimationEnd() {
                // Built before checkVersion because every outcome of the check may start this
                // intent.
                intent = new Intent(SplashActivity.this, HomeActivity.class);
                checkVersion();
            }
        });
    }

    /**
     * Exchanges a saved token for a fresh login. On result code 0 it stores the new token and id,
     * passes them to the home screen as extras and registers a push alias. Any other code, or a
     * network error, still opens home, just without the extras.
     */
    private void login(String token) {
        OkGo.post(ApiUrl.BASE_URL + "Terminal/loginToken")
                .tag(this)
                .params("token", token)
                .execute(new DialogCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean, Call call, Response response) {
                        super.onSuccess(loginBean, call, response);
                        if (loginBean.getResult().getCode() == 0) {
                            SPUtil.put(getApplicationContext(), "Authorization", loginBean.getToken());
                            SPUtil.put(getApplicationContext(), "LOGIN_ID", loginBean.getId());
                            ApiUrl.setToken(loginBean.getToken());
                            ApiUrl.setLoginId(loginBean.getId());
                            ApiUrl.loginId = loginBean.getId();
                            Log.d("SplashActivity11=", loginBean.getId());
                            // The extras are read back from preferences after the puts above. The
                            // second argument is used only if a key is absent.
                            intent.putExtra("Authorization", "" + SPUtil.get(getApplicationContext(), "Authorization", "token"));
                            intent.putExtra("LOGIN_ID", "" + SPUtil.get(getApplicationContext(), "LOGIN_ID", "id_key"));
                            setAlias(loginBean.getId());
                        }
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("SplashActivity=", String.valueOf(e.getMessage()));
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Registers the login id as the JPush alias with no tags. The callback only logs the returned
     * message and ignores the status.
     */
    private void setAlias(String id) {
        Log.d("LoginActivity", id);
        JPushInterface.setAliasAndTags(this, id, null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.d("LoginActivity", s);
            }
        });
    }

    /**
     * Posts app title, version code, OS code 1, OS release and device model as JSON. On code 0, a
     * positive diff shows the update dialog and anything else goes to jump. After that, the stored
     * entry and alarm-script config values are compared with the server's.
     */
    private void checkVersion() {
        RequstLoginBean bean = new RequstLoginBean(new RequstLoginBean.App(title, getVersionCode(getApplicationContext())), new RequstLoginBean.MySystem(1, Build.VERSION.RELEASE, Build.MODEL));
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        // Gson names JSON keys after RequstLoginBean's fields, such as app, sys, version and
        // brand.
        String json = gson.toJson(bean, RequstLoginBean.class);
        Log.d("SplashActivity", ApiUrl.BASE_URL);
        OkGo.post(ApiUrl.BASE_URL + "Terminal/checkVersion")
                .tag(this)
                .upJson(json)
                .execute(new DialogCallback<CheckBean>() {
                    @Override
                    public void onSuccess(CheckBean checkBean, Call call, Response response) {
                        super.onSuccess(checkBean, call, response);
                        if (checkBean.getResult().getCode() == 0) {
                            // Only a positive diff shows the dialog, which receives the value as
                            // its diff argument. Zero or negative goes straight to jump.
                            if (checkBean.getExtra().getDiff() > 0) {
                                CheckVersionDialogFragment checkVersionDialogFragment = new CheckVersionDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("diff", checkBean.getExtra().getDiff());
                                checkVersionDialogFragment.setArguments(bundle);
                                checkVersionDialogFragment.setOnCallback(new CheckVersionDialogFragment.OnCallback() {
                                    @Override
                                    public void onCallback(boolean isExit) {
                                        // If isExit is true, the info link opens in a browser and
                                        // the splash stays open without calling jump. If false,
                                        // the flow continues as if no update had been offered.
                                        if (isExit) {
                                            // Posting to a Handler created on the current thread
                                            // runs the browser launch after this dialog callback
                                            // has returned.
                                            new Handler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    Uri content_url = Uri.parse(checkBean.getExtra().getInfo());
                                                    intent.setData(content_url);
                                                    // Any installed browser may open the link. If
                                                    // there is none, startActivity throws and the
                                                    // toast below is shown instead.
                                                    try {
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        Toast.makeText(SplashActivity.this, "未找到浏览器", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        } else {
                                            jump();
                                        }
                                    }
                                });
                                // show returns at once, so the config sync below runs while the
                                // dialog is still open.
                                checkVersionDialogFragment.show(getFragmentManager(), "");
                            } else {
                                jump();
                            }
                            // The default string doubles as a never-stored marker. Example: stored
                            // 3 with server 3 sets entryFlag true; stored 3 with server 4 sets it
                            // false and stores 4; nothing stored sets false and stores the server
                            // value.
                            if (SPUtil.get(getApplicationContext(), AppContext.Key_entry, "Key_entry").toString().equals("Key_entry")) {
                                AppContext.entryFlag=false;
                                SPUtil.put(getApplicationContext(), AppContext.Key_entry, "" + checkBean.getConfig().getEntry());
                            } else {
                                if (String.valueOf(checkBean.getConfig().getEntry()).equals(SPUtil.get(getApplicationContext(), AppContext.Key_entry, "Key_entry").toString())) {
                                    AppContext.entryFlag=true;
                                } else {
                                    AppContext.entryFlag=false;
                                    SPUtil.put(getApplicationContext(), AppContext.Key_entry, "" + checkBean.getConfig().getEntry());
                                }
                                Log.d("SplashActivity", SPUtil.get(getApplicationContext(), AppContext.Key_entry, "Key_entry").toString());
                            }
                            // Same three-way comparison as for entry, applied to the alarm-script
                            // value and alarmScriptFlag.
                            if (SPUtil.get(getApplicationContext(), AppContext.Key_alarmScript, "Key_alarmScript").toString().equals("Key_alarmScript")) {
                                AppContext.alarmScriptFlag=false;
                                SPUtil.put(getApplicationContext(), AppContext.Key_alarmScript, "" + checkBean.getConfig().getAlarmScript());
                            } else {
                                if (String.valueOf(checkBean.getConfig().getAlarmScript()).equals(SPUtil.get(getApplicationContext(), AppContext.Key_alarmScript, "Key_alarmScript").toString())) {
                                    AppContext.alarmScriptFlag=true;
                                } else {
                                    AppContext.alarmScriptFlag=false;
                                    SPUtil.put(getApplicationContext(), AppContext.Key_alarmScript, "" + checkBean.getConfig().getAlarmScript());
                                }
                                Log.d("SplashActivity", SPUtil.get(getApplicationContext(), AppContext.Key_alarmScript, "Key_alarmScript").toString());
                            }

                        } else {
                            // A refused version check goes on as a failed one does.
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * A stored Authorization that differs from the fallback "token" means an earlier login left a
     * token, so login revalidates it before going home. Otherwise home opens at once.
     */
    public void jump() {
        if (!SPUtil.get(getApplicationContext(), "Authorization", "token").equals("token")) {
            login("" + SPUtil.get(getApplicationContext(), "Authorization", "token"));
        } else {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Reads this package's versionCode from the package manager. The value is turned into a string
     * and parsed back to an int before being returned.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        String versionCode_ = "";
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode_ = "" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = Integer.parseInt(versionCode_);
        return versionCode;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return super.onCreateFragmentAnimator();
    }


    /**
     * On each ACTION_DOWN, hides the soft keyboard when an EditText has focus and the touch lands
     * outside it. The event is then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 1.获取当前正在编辑的View
            View view = getCurrentFocus();
            // 2.判断是否需要隐藏
            if (isShouldHideKeyboard(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // If normal dispatch throws, the exception is caught and the event is reported as not
        // handled (false).
        boolean b = false;
        try {
            b = super.dispatchTouchEvent(ev);
        } catch (Exception e) {

        }
        return b;
    }

    /**
     * Compares the touch point with the view's window location using strict bounds. Example: an
     * EditText at left 100, top 200, 300 wide and 50 high keeps the keyboard only for x strictly
     * between 100 and 400 and y strictly between 200 and 250, so a touch at (50, 220) returns
     * true. Null or non-EditText views return false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        boolean isshoudle = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                isshoudle = false;
            } else {
                isshoudle = true;
            }
        }
        return isshoudle;
    }
}
