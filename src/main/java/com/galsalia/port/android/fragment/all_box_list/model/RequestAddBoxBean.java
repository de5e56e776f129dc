/*
 * Carries the box ids and the group id into the request body; it has no getters, so only
 * serialization reads its fields.
 */
package com.galsalia.port.android.fragment.all_box_list.model;

import java.util.List;

/**
 * Body of BoxGroup/add and BoxGroup/kick: {"boxIds":[...],"groupId":"..."}.
 */
public class RequestAddBoxBean {

    private List<String> boxIds;
    private String groupId;

    public RequestAddBoxBean(List<String> boxIds, String groupId) {
        this.boxIds = boxIds;
        this.groupId = groupId;
    }
}
