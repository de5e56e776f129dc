// Stand-in for the LRecyclerView library: item click callback (position in the inner adapter).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
