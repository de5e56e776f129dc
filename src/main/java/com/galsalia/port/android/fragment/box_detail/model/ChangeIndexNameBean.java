/*
 * Holds the outcome of renaming or clearing an index: a result code and message, plus the title
 * the server returns.
 */
package com.galsalia.port.android.fragment.box_detail.model;

/**
 * Response of BoxEntry/rename and BoxEntry/clear: {"result":{"code","message"},"title"}.
 */
public class ChangeIndexNameBean {

    private ResultBean result;
    /**
     * The title after the change, as the server reports it.
     */
    private String title;

    public ResultBean getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public static class ResultBean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
