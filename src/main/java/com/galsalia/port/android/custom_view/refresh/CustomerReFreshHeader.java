/*
 * Implements a pull-to-refresh header whose visible height is its own layout height, starting at
 * zero. onMove adds each finger offset to that height, onRelease decides whether to refresh,
 * onRefreshing holds the header at the refresh height, and refreshComplete collapses it. While
 * mRefreshing is set, the prompt text stays fixed and a release returns the header to the refresh
 * height.
 */
package com.galsalia.port.android.custom_view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * 下拉刷新头：高度跟随手指，超过 60dp 松手即刷新；刷新中显示转圈和提示文字
 */
public class CustomerReFreshHeader extends LinearLayout implements IRefreshHeader {

    /**
     * 60dp in pixels: the height a pull must pass and the height held while refreshing.
     */
    private final int mRefreshHeight;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    private boolean mRefreshing;

    public CustomerReFreshHeader(Context context) {
        super(context);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        // Height 0 hides the header until a pull grows it. getVisibleHeight reads this same layout
        // height, so these params must be set before any move.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.GRAY);
        // A left padding of a sixth of the refresh height, which is 10dp, separates the text from
        // the spinner.
        mTextView.setPadding(mRefreshHeight / 6, 0, 0, 0);
        addView(mTextView);
        onReset();
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Clamped at zero so an upward move past the top cannot give a negative height.
        params.height = Math.max(0, height);
        setLayoutParams(params);
    }

    @Override
    public void onReset() {
        mProgressBar.setVisibility(GONE);
        mTextView.setText("下拉刷新");
    }

    @Override
    public void onPrepare() {
        mTextView.setText("松开刷新");
    }

    @Override
    public void onRefreshing() {
        mRefreshing = true;
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setText("正在刷新...");
        setVisibleHeight(mRefreshHeight);
    }

    /**
     * Grows or shrinks by offSet. While not refreshing the text tells whether letting go now
     * refreshes.
     */
    @Override
    public void onMove(float offSet, float sumOffSet) {
        // Example at density 2, where the threshold is 120 px: from 100 px a move of +30 gives 130
        // and the text switches to the release prompt; a move of -50 then gives 80 and it switches
        // back.
        setVisibleHeight(getVisibleHeight() + (int) offSet);
        if (!mRefreshing) {
            if (getVisibleHeight() > mRefreshHeight) {
                onPrepare();
            } else {
                onReset();
            }
        }
    }

    /**
     * Returns true when pulled past the refresh height. A shorter pull folds the header away;
     * while refreshing it snaps back to the refresh height.
     */
    @Override
    public boolean onRelease() {
        if (mRefreshing) {
            setVisibleHeight(mRefreshHeight);
            return false;
        }
        // The comparison is strict, so a pull of exactly the refresh height does not refresh.
        if (getVisibleHeight() > mRefreshHeight) {
            return true;
        }
        setVisibleHeight(0);
        return false;
    }

    @Override
    public void refreshComplete() {
        mRefreshing = false;
        // Clearing the flag and the height means the next pull starts from a hidden header with
        // the reset text.
        setVisibleHeight(0);
        onReset();
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        return getLayoutParams().height;
    }
}
