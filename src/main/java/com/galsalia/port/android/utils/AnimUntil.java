/*
 * Static helpers that run Android property animations on views; each call starts a new animator at
 * once and leaves earlier ones running. Size changes rewrite the view's layout params on every
 * frame, and rotation animates the rotation property directly. The back-navigation and color
 * effects run only while the shared switchAnimFlag is true, which it is not by default.
 */
package com.galsalia.port.android.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * =@JAVA_description 进行各种组件的动画显示
 */
public class AnimUntil {
    /**
     * 动画开关，为false时不使用
     */
    public static boolean switchAnimFlag = false;

    /**
     * <p>
     * 将组件从初始高度拉伸到指定高度
     *
     * @param view       view
     * @param startHight 开始高度
     * @param endHight   结束高度
     * @param time       过渡时间
     */
    public static void performAnimHeight(final View view, int startHight, int endHight, int time) {
        // Integer values are interpolated from start to end, for example 0 to 300 over 300 ms, and
        // each frame writes the current value as the layout height; the view must already have
        // layout params.
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(startHight, endHight);
        valueAnimator1.addUpdateListener((animator) -> {
            int h = (int) animator.getAnimatedValue();
            // Changing the params alone does not re-measure the view, so a layout pass is
            // requested on each frame.
            view.getLayoutParams().height = h;
            view.requestLayout();
        });
        valueAnimator1.setDuration(time);
        valueAnimator1.start();
    }

    /**
     * 将组件从当前宽度过渡到指定宽度
     *
     * @param view      view
     * @param endWidth 结束宽度
     * @param time      过渡时间
     */
    public static void performAnimWidth(final View view, int endWidth, int time) {
        // Starts from the current laid-out width, which is 0 before the first layout.
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(view.getWidth(), endWidth);
        valueAnimator1.addUpdateListener((animator) -> {
            int h = (int) animator.getAnimatedValue();
            view.getLayoutParams().width = h;
            view.requestLayout();
        });
        valueAnimator1.setDuration(time);
        valueAnimator1.start();
    }

    /**
     * 组件旋转
     *
     * @param view       被旋转view
     * @param beginAngle 开始角度
     * @param endAngle   结束角度
     * @param time       过渡时间
     */
    public static void rotation(View view, float beginAngle, float endAngle, int time) {
        // Angles are in degrees and are applied through the view's rotation setter.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", beginAngle, endAngle);
        animator.setDuration(time);
        animator.start();
    }

    /**
     * 返回动画
     *
     * @param back  左侧视图
     * @param title 标题视图
     * @param right 右侧视图
     */
    public static void animBack(View back, View title, View right) {
        // With the flag off, the call does nothing and the views stay where they are.
        if (switchAnimFlag) {
            float curTranslationBack = back.getTranslationX();
            // Each view slides 500 pixels back to its current offset over one second: back from
            // the left, title from above and right from the right.
            ObjectAnimator animatorBack = ObjectAnimator.ofFloat(back, "translationX", -500, curTranslationBack);
            animatorBack.setDuration(1000);
            animatorBack.start();
            float curTranslationTitle = title.getTranslationY();
            ObjectAnimator animatorTitle = ObjectAnimator.ofFloat(title, "translationY", -500, curTranslationTitle);
            animatorTitle.setDuration(1000);
            animatorTitle.start();
            float curTranslationRight = right.getTranslationX();
            ObjectAnimator animatorRight = ObjectAnimator.ofFloat(right, "translationX", 500, curTranslationRight);
            animatorRight.setDuration(1000);
            animatorRight.start();
        }
    }

    /**
     * 返回动画
     *
     * @param back  左侧视图
     * @param title 标题视图
     */
    public static void animBack(View back, View title) {
        if (switchAnimFlag) {
            float curTranslationX = back.getTranslationX();
            ObjectAnimator animator = ObjectAnimator.ofFloat(back, "translationX", -500, curTranslationX);
            animator.setDuration(1000);
            animator.start();
            float curTranslationY = title.getTranslationY();
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(title, "translationY", -500, curTranslationY);
            animatorY.setDuration(1000);
            animatorY.start();
        }
    }

    /**
     * 植入颜色渐变动画
     *
     * @param view  要变色的view
     * @param color 颜色组
     */
    public static void setColor(View view, int... color) {
        if (switchAnimFlag) {
            // The property name resolves to setBackgroundColor. ArgbEvaluator blends each color
            // channel rather than the packed integer, and the 4000 ms cycle repeats without end.
            ObjectAnimator animator = ObjectAnimator.ofInt(view, "BackgroundColor", color);
            animator.setDuration(4000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setEvaluator(new ArgbEvaluator());
            animator.start();
        }
    }
}
