/*
 * Holds the boxes of one group: a result code and message, and one ItemsBean per box with id,
 * title, serial number, location, state and write permission. Title, location and state are the
 * only fields with setters. They match the values that BoxRenameBean, BoxLocationBean and
 * InactiveBean return, so a row can be updated in place.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.model;

import java.util.List;

/**
 * Response of BoxGroup/listBox: {"result":{"code","message"},
 * "items":[{"id","title","serialNo","location","state","permission":{"boxWrite"}}]}.
 */
public class BoxListBean {

    private ResultBean result;
    /**
     * Null, not empty, when the key is absent.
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
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class ItemsBean {
        private String id;
        private String title;
        private String serialNo;
        private String location;
        /**
         * An int, so a missing state reads as 0.
         */
        private int state;
        private PermissionBean permission;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public PermissionBean getPermission() {
            return permission;
        }

        /**
         * boxWrite is an int flag that reads 0 when absent. This type is separate from
         * BoxDetailBean.PermissionBean, so the two cannot be assigned to each other.
         */
        public static class PermissionBean {
            private int boxWrite;

            public int getBoxWrite() {
                return boxWrite;
            }
        }
    }
}
