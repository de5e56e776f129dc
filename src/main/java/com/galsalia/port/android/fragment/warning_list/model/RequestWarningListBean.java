package com.galsalia.port.android.fragment.warning_list.model;

/**
 * Body of BoxAlarmLog/list: {"state","boxId"} for one box, or {"state","projId",
 * "filter":{"size","time"}} for a project page; null keys are left out.
 */
public class RequestWarningListBean {

    private int state;
    private String boxId;
    private String projId;
    private Filter filter;

    public RequestWarningListBean(int state, String boxId) {
        this.state = state;
        this.boxId = boxId;
    }

    public RequestWarningListBean(int state, String projId, Filter filter) {
        this.state = state;
        this.projId = projId;
        this.filter = filter;
    }

    /**
     * Page size, and the created time of the last item already shown (load-more only).
     */
    public static class Filter {
        private int size;
        private String time;

        public Filter(int size) {
            this.size = size;
        }

        public Filter(int size, String time) {
            this.size = size;
            this.time = time;
        }
    }
}
