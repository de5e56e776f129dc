/*
 * Holds the parsed list reply. Its items carry server fields read through getters, plus a local
 * selection flag that the app can set on each item.
 */
package com.galsalia.port.android.fragment.all_box_list.model;

import java.util.List;

/**
 * Response of Box/list: {"result":{...},"items":[{"id","title","serialNo","state","kind"}]}.
 */
public class AllBoxListBean {

    private ResultBean result;
    /**
     * Null, not an empty list, when the reply has no items array.
     */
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

    public static class ItemsBean {
        private String id;
        private String title;
        private String serialNo;
        private int state;
        private int kind;
        /**
         * Client-side selection flag, not sent by the server.
         */
        private boolean selector;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public int getState() {
            return state;
        }

        public int getKind() {
            return kind;
        }

        public boolean isSelector() {
            return selector;
        }

        /**
         * This is the only setter in the item; the server fields stay as parsed.
         */
        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
