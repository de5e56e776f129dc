/*
 * Models the BoxAlarmLog/list reply: a result code and alarm log rows. Each row names its box,
 * location, port and entry, carries value and param strings, and holds its state, handling note
 * and creation and update times. All fields are read-only once parsed.
 */
package com.galsalia.port.android.fragment.warning_list.model;

import java.util.List;

/**
 * Response of BoxAlarmLog/list: {"result":{...},"items":[{"id","boxId","boxTitle","boxLocation",
 * "port","state","entryTitle","entryUnit","value","param","handledNote","created","updated"}]}.
 */
public class WarningListBean {

    private ResultBean result;
    private List<ItemsBean> items;

    public ResultBean getResult() {
        return result;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }

    /**
     * state: 1 unconfirmed, 2 pending, 0 handled; created and updated are ISO dates.
     */
    public static class ItemsBean {
        private String id;
        private String boxId;
        private String boxTitle;
        private String boxLocation;
        /**
         * Kept as an int, while the reading itself is a string.
         */
        private int port;
        /**
         * 0 means handled, so if the key is absent the primitive default also reads as handled.
         */
        private int state;
        private String entryTitle;
        private String entryUnit;
        /**
         * A string, not a number, kept exactly as received; arithmetic on it needs parsing first.
         */
        private String value;
        private String param;
        private String handledNote;
        /**
         * The created string of the last row shown is what RequestWarningListBean.Filter expects
         * as time when loading more.
         */
        private String created;
        private String updated;

        public String getId() {
            return id;
        }

        public String getBoxId() {
            return boxId;
        }

        public String getBoxTitle() {
            return boxTitle;
        }

        public String getBoxLocation() {
            return boxLocation;
        }

        public int getPort() {
            return port;
        }

        public int getState() {
            return state;
        }

        public String getEntryTitle() {
            return entryTitle;
        }

        public String getEntryUnit() {
            return entryUnit;
        }

        public String getValue() {
            return value;
        }

        public String getParam() {
            return param;
        }

        public String getHandledNote() {
            return handledNote;
        }

        public String getCreated() {
            return created;
        }

        public String getUpdated() {
            return updated;
        }
    }
}
