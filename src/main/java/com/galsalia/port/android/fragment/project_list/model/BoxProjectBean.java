/*
 * Models the BoxProject/list reply and the rows of the project list. ItemsBean holds one project
 * and has a full constructor, so rows can be built in code as well as parsed. ItemType is not part
 * of the reply. It is a header paired with a section, and HomeAdapter uses its type to pick which
 * list of ItemsBean follows it.
 */
package com.galsalia.port.android.fragment.project_list.model;

import java.util.List;

/**
 * Response of BoxProject/list: {"result":{...},
 * "items":[{"id","title","state","created","boxTotal","onlineTotal"}]}; created is an ISO date.
 */
public class BoxProjectBean {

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

    public static class ItemsBean {
        private String id;
        private String title;
        private int state;
        /**
         * Kept as the raw ISO string from the reply; no parsing is done here.
         */
        private String created;
        private int boxTotal;
        private int onlineTotal;

        /**
         * Argument order matches the field order. state, boxTotal and onlineTotal are all ints, so
         * swapped arguments compile without error.
         */
        public ItemsBean(String id, String title, int state, String created, int boxTotal, int onlineTotal) {
            this.id = id;
            this.title = title;
            this.state = state;
            this.created = created;
            this.boxTotal = boxTotal;
            this.onlineTotal = onlineTotal;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getState() {
            return state;
        }

        public String getCreated() {
            return created;
        }

        public int getBoxTotal() {
            return boxTotal;
        }

        public int getOnlineTotal() {
            return onlineTotal;
        }
    }

    /**
     * A section header row of the project list (546 recently viewed, 273 all).
     */
    public static class ItemType {
        /**
         * HomeAdapter compares this with 546 to choose the recently viewed rows; any other value
         * shows the all-projects rows.
         */
        private int type;
        private String title;

        public ItemType(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
