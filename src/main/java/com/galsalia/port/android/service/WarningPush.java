/*
 * Event holding the box and project ids read from a push's extras, posted on the EventBus by the
 * push receiver.
 */
package com.galsalia.port.android.service;

public class WarningPush {
    /**
     * Argument order is boxId, then projId.
     */
    public WarningPush(String boxId, String projId) {
        this.boxId = boxId;
        this.projId = projId;
    }

    private String boxId;
    private String projId;

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }
}
