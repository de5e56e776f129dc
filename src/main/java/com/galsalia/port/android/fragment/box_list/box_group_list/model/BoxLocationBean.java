/*
 * Holds the result code of a relocate call and the location the server reports afterwards; its
 * ResultBean keeps only the code and no message.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.model;

/**
 * Response of Box/relocate: {"result":{...},"location"}.
 */
public class BoxLocationBean {

    private ResultBean result;
    private String location;

    public ResultBean getResult() {
        return result;
    }

    public String getLocation() {
        return location;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
