/*
 * Finds a child view by id and returns it typed to the caller's target, so no cast is needed at
 * the call site.
 */
package com.galsalia.port.android.utils;

import android.view.View;

public class ViewFindUtils {

    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
