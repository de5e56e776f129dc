/*
 * Holds the result code of a box rename and the title the server returns; only the code is kept
 * from the result object.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.model;

/**
 * Response of Box/rename: {"result":{...},"title"}.
 */
public class BoxRenameBean {

    private ResultBean result;
    private String title;

    public ResultBean getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
