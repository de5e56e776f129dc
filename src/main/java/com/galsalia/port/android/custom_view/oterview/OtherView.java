/*
 * Acts as a container that an OtherViewHolder fills. setHolder must be called before
 * showNetErrorView, which asks the holder for its error view and adds it at full size over the
 * other children.
 */
package com.galsalia.port.android.custom_view.oterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 覆盖在页面内容上的状态层。平时为空，不拦截点击；showNetErrorView 时显示 holder 的网络错误页。
 */
public class OtherView extends FrameLayout {

    private OtherViewHolder mHolder;

    public OtherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OtherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherView(Context context) {
        this(context, null);
    }

    public void setHolder(OtherViewHolder holder) {
        mHolder = holder;
    }

    /**
     * The error view is added on the first call and made visible again on later ones.
     */
    public void showNetErrorView() {
        // Throws NullPointerException if setHolder was never called.
        View errorView = mHolder.getNetErrorView();
        // A parent means the view was added earlier; adding it again would throw
        // IllegalStateException.
        if (errorView.getParent() == null) {
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }
}
