/*
 * Holds a read of port values: a result code and message, and a list of port/value pairs in which
 * each value is a whole number.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import java.util.List;

/**
 * Response of Box/act/read: {"result":{"code","message"},"data":[{"port","value"}]}.
 */
public class SeekbarValueBean {

    private ResultBean result;
    private List<DataBean> data;

    public ResultBean getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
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

    /**
     * Both fields are ints, so a missing key reads as 0 and cannot be told apart from a real 0.
     */
    public static class DataBean {
        private int port;
        private int value;

        public int getPort() {
            return port;
        }

        public int getValue() {
            return value;
        }
    }
}
