/*
 * Holds only the result code of a switch call; the code is an int and reads 0 if it is absent.
 */
package com.galsalia.port.android.fragment.box_detail.model;

/**
 * Response of Box/act/switch: {"result":{"code","message"}}.
 */
public class SwitchBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
