/*
 * Request body carrying source and destination entry index lists for the strategy list call.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import java.util.List;

public class ReqestStrategyListBean {


    private List<Integer> srcEntryIndexes;
    private List<Integer> dstEntryIndexes;

    /**
     * Arguments come destination first, then source, the reverse of the field order.
     */
    public ReqestStrategyListBean(List<Integer> dstEntryIndexes, List<Integer> srcEntryIndexes) {
        this.srcEntryIndexes = srcEntryIndexes;
        this.dstEntryIndexes = dstEntryIndexes;
    }
}
