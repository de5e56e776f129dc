/*
 * Holds the reply to creating a box group: a result code and the id of the new group.
 */
package com.galsalia.port.android.fragment.project_detail.model;

/**
 * Response of BoxGroup (create): {"result":{...},"id"}.
 */
public class CreateGroupBean {

    private ResultBean result;
    private String id;

    public ResultBean getResult() {
        return result;
    }

    public String getId() {
        return id;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
