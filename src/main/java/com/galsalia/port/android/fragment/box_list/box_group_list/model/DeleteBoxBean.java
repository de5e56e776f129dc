/*
 * Holds the code and message returned when boxes are removed from a group; nothing else in the
 * response is kept.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.model;

/**
 * Response of BoxGroup/kick: {"result":{"code","message"}}.
 */
public class DeleteBoxBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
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
