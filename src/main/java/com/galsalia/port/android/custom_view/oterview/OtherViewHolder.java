package com.galsalia.port.android.custom_view.oterview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.galsalia.port.android.R;

/**
 * Holds the net-error view (layout net_retry) that an OtherView shows. Tapping its retry button
 * (net_fail_btn) hides the error view again and calls the listener, which repeats the request.
 */
public class OtherViewHolder {

    public interface OnListener {
        void onRetry();
    }

    private final Context mContext;
    private OnListener mListener;
    private View mNetErrorView;

    public OtherViewHolder(Context context) {
        mContext = context;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    /**
     * Inflated on first use. The view is opaque and clickable, so the content under it gets no
     * taps while it shows.
     */
    View getNetErrorView() {
        if (mNetErrorView == null) {
            mNetErrorView = LayoutInflater.from(mContext).inflate(R.layout.net_retry, null);
            mNetErrorView.setBackgroundColor(Color.WHITE);
            mNetErrorView.setClickable(true);
            mNetErrorView.findViewById(R.id.net_fail_btn).setOnClickListener(v -> {
                mNetErrorView.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onRetry();
                }
            });
        }
        return mNetErrorView;
    }
}
