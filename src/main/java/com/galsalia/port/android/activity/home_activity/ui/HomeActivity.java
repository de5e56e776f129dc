/*
 * Hosts the main screen. On creation it reads project and box ids and a token from the launching
 * intent. With no token it opens login; otherwise it stores the token and login id in ApiUrl and
 * loads a HomeFragment carrying the ids as the root fragment. The live instance and its home view
 * are reachable through static fields from onCreate until onDestroy. Touch dispatch hides the soft
 * keyboard when a press lands outside the focused EditText.
 */
package com.galsalia.port.android.activity.home_activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.galsalia.port.android.R;
import com.galsalia.port.android.activity.login.ui.LoginActivity;
import com.galsalia.port.android.api.ApiUrl;
import com.galsalia.port.android.fragment.project_list.ui.HomeFragment;
import com.galsalia.port.android.utils.ScreenManager;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class HomeActivity extends SupportActivity{
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null outside that span.
     */
    public static HomeActivity homeActivity;
    public static View homeView;
    @BindView(R.id.activity_home_frame)
    FrameLayout activityHomeFrame;
    private String projId;
    private String boxId;

    public static HomeActivity getInstance() {
        return homeActivity;
    }

    public void jump(String projId, String boxId){
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projId", projId);
        bundle.putString("boxId",boxId);
        homeFragment.setArguments(bundle);
        // Either id may be null when the intent carried no projId; the fragment receives them as
        // they are.
        loadRootFragment(R.id.activity_home_frame, homeFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        homeView = findViewById(R.id.home_view);
        ScreenManager.getScreenManager().pushActivity(this);
        this.homeActivity = this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorState)     //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)               //使用该属性,必须指定状态栏颜色
                .init();
        // boxId is read only when projId is non-empty, so a box id sent without a project id is
        // ignored.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("projId"))){
            projId = getIntent().getStringExtra("projId");
            Log.d("HomeActivity","==================" + projId);
            boxId = getIntent().getStringExtra("boxId");
        }
        if(TextUtils.isEmpty(getIntent().getStringExtra("Authorization"))){
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        }else {
            // 设置项目token
            ApiUrl.setToken(getIntent().getStringExtra("Authorization"));
            ApiUrl.setLoginId(getIntent().getStringExtra("LOGIN_ID"));
            // Skips loading when a HomeFragment is already present, so a recreated activity does
            // not get a second root.
            if (findFragment(HomeFragment.class) == null) {
                jump(projId, boxId);
            }
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        this.homeActivity = null;
        homeView = null;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator(){
        return super.onCreateFragmentAnimator();
    }

    /***
     * 监听用户点击空白区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Only a press that starts a gesture is checked, and the event still continues to normal
        // dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Any exception thrown during dispatch is swallowed and the event is reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window rectangle. The bounds are strict, so a touch exactly on an edge counts as outside.
     * Example: a field at (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250; a touch
     * at (150, 220) keeps the keyboard, and one at (50, 220) hides it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event){
        if (v !=null && (v instanceof EditText)){
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom){
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else{
                return true;
            }
        }
        return false;
    }

    public void startLogin() {
        startActivity(new Intent(homeActivity, LoginActivity.class));
        finish();
    }
}
