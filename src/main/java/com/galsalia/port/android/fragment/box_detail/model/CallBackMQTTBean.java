/*
 * Holds one live-data message: a date string and a list of per-port readings. Each value arrives
 * as text, and value is the only field with a setter, so a reading can be rewritten after parsing.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import java.util.List;

/**
 * MQTT payload of live box data: {"date":"...","data":[{"port","value","mode"}]}.
 */
public class CallBackMQTTBean {

    private String date;
    private List<DataBean> data;

    public String getDate() {
        return date;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int port;
        /**
         * Kept as a String, and a missing key leaves it null.
         */
        private String value;
        /**
         * 1 means the value is cumulative.
         */
        private int mode;

        public int getPort() {
            return port;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getMode() {
            return mode;
        }
    }
}
