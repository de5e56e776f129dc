/*
 * Static view helpers for measuring a view without constraints, dismissing the soft keyboard,
 * choosing a touch-feedback background by Android version and turning an object into JSON with
 * Gson.
 */
package com.galsalia.port.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galsalia.port.android.R;

/**
 * =@JAVA_description 工具类
 */

public class CommonUtil {

    /**
     * 手动测量view的宽高.
     *
     * @param view view
     */
    public static void measureWidthAndHeight(View view) {
        // Size 0 with UNSPECIFIED lets the view report its own desired size; afterwards
        // getMeasuredWidth and getMeasuredHeight hold it, even before layout.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

    /**
     * 隐藏软键盘
     * @param view
     * @param activity
     */
    public static void hideSoft(View view,Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        Log.d("CommonUtil", "view.getWindowToken():" + view.getWindowToken());
        // Hiding goes through the view's window token, so the view should be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Log.d("CommonUtil", "imm.isActive():" + imm.isActive());
    }

    /**
     * 设置RecycleView点击效果，原生5.0以下
     *
     * @param itemView item视图
     */
    public static void setRvClickBg(View itemView) {
        // The SDK level string is parsed to an int; level 21 and above gets recycleview_touch,
        // while level 19, for example, gets recycleview_touch_4.
        if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.setBackgroundResource(R.drawable.recycleview_touch);
        } else {
            itemView.setBackgroundResource(R.drawable.recycleview_touch_4);
        }
    }

    /**
     * 设置弹框中RecycleView点击效果，原生5.0以下
     *
     * @param itemView item视图
     */
    public static void setRvClickBg(View itemView, @DrawableRes int resid) {
        // The caller's drawable is used only below level 21; newer versions always get the popup
        // drawable.
        if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.setBackgroundResource(R.drawable.recycleview_touch_pop);
        } else {
            itemView.setBackgroundResource(resid);
        }
    }

    /**
     * 将class转成json字符串
     *
     * @param clazz 被序列化的对象
     * @return string
     */
    public static String Class2Json(Object clazz) {
        // A default Gson is built on each call, so null fields are left out of the output.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String json = gson.toJson(clazz);
        return json;
    }
}
