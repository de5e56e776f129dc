/*
 * Holds the result code of an activate call and the box state it returns, an int that reads 0 if
 * absent.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.model;

/**
 * Response of Box/activate: {"result":{...},"state"}.
 */
public class InactiveBean {

    private ResultBean result;
    private int state;

    public ResultBean getResult() {
        return result;
    }

    public int getState() {
        return state;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
