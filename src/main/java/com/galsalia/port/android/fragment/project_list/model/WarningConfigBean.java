/*
 * Models the AlarmScript/config reply: a result code and a list of alarm scripts. Each script has
 * title and text, a colour, level, comparison operator, sort order, a prompt title and hint for
 * its parameter, and the index config entries it refers to. DataWarningConfigItemBean holds the
 * same fields for local storage.
 */
package com.galsalia.port.android.fragment.project_list.model;

import java.util.List;

/**
 * Response of AlarmScript/config: {"result":{...},"items":[{"index","title","text","color","level",
 * "operator","order","paramTitle","paramHint","entryIndexes":[...]}]}.
 */
public class WarningConfigBean {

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
     * color is a signed 32-bit ARGB int; operator 0 is "<=", 2 is ">=", others "=".
     */
    public static class ItemsBean {
        private int index;
        private String title;
        private String text;
        /**
         * Signed ARGB, so any opaque colour is negative: opaque red 0xFFFF0000 arrives as -65536.
         */
        private int color;
        private int level;
        private int operator;
        private int order;
        private String paramTitle;
        private String paramHint;
        /**
         * Held as strings while I_Config.ItemsBean.index is an int, so matching the two needs a
         * conversion such as String.valueOf.
         */
        private List<String> entryIndexes;

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public int getColor() {
            return color;
        }

        public int getLevel() {
            return level;
        }

        public int getOperator() {
            return operator;
        }

        public int getOrder() {
            return order;
        }

        public String getParamTitle() {
            return paramTitle;
        }

        public String getParamHint() {
            return paramHint;
        }

        public List<String> getEntryIndexes() {
            return entryIndexes;
        }
    }
}
