/*
 * Request body listing the alarm ids to clear and a note. It has no getters, so its fields are
 * read only by reflective serialisation.
 */
package com.galsalia.port.android.fragment.warning_list.model;

import java.util.List;

/**
 * Body of BoxAlarmLog/clear: {"ids":[...],"note":"..."}.
 */
public class RequestClearWarningBean {

    private List<String> ids;
    private String note;

    public RequestClearWarningBean(List<String> ids, String note) {
        this.ids = ids;
        this.note = note;
    }
}
