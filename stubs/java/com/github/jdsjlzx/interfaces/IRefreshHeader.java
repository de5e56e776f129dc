// Stand-in for the LRecyclerView library: the refresh header contract LRecyclerView drives.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    void onReset();

    void onPrepare();

    void onRefreshing();

    void onMove(float offSet, float sumOffSet);

    boolean onRelease();

    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();
}
