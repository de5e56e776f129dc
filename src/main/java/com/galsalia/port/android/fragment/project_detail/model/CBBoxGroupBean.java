/*
 * Holds the parsed BoxGroup/list reply: a result code, the project title and a list of group rows
 * with id, title, type, kind and box count. With no setters, values arrive only through
 * deserialisation that matches JSON keys to these field names, so renaming a field breaks the
 * mapping.
 */
package com.galsalia.port.android.fragment.project_detail.model;

import java.util.List;

/**
 * Response of BoxGroup/list: {"result":{...},"projTitle",
 * "items":[{"id","title","type","kind","boxTotal"}]}.
 */
public class CBBoxGroupBean {

    private ResultBean result;
    private String projTitle;
    private List<ItemsBean> items;

    public ResultBean getResult() {
        return result;
    }

    public String getProjTitle() {
        return projTitle;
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
     * type: 0 system category, 1 custom group, 2 alarm row.
     */
    public static class ItemsBean {
        private String id;
        private String title;
        private int type;
        private int kind;
        /**
         * As a primitive it cannot be null; if never assigned it keeps the default 0, the same as
         * a real count of zero.
         */
        private int boxTotal;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getKind() {
            return kind;
        }

        public int getBoxTotal() {
            return boxTotal;
        }
    }
}
