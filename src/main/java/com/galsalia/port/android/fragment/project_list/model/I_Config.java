/*
 * Models the Entry/config reply: a result with code and message, and a list of index config items.
 * Each item carries title, description, unit, value range, type, a visibility flag and an optional
 * style. The same fields reappear in DataIndexConfigItemBean, which stores an item locally with
 * the style reduced to styleType.
 */
package com.galsalia.port.android.fragment.project_list.model;

import java.util.List;

/**
 * Response of Entry/config: {"result":{"code","message"},"items":[{"index","title","description",
 * "unit","rangeMin","rangeMax","type","visible","style":{"type"}}]}; style may be null.
 */
public class I_Config {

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
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class ItemsBean {
        private int index;
        private String title;
        private String description;
        private String unit;
        /**
         * rangeMin and rangeMax are floats, so fractional bounds such as 0.5 survive parsing.
         */
        private float rangeMin;
        private float rangeMax;
        private int type;
        /**
         * The visibility flag is an int rather than a boolean, so callers compare it with a
         * number.
         */
        private int visible;
        /**
         * Null when the reply carries no style, so getStyle() must be checked before calling
         * getType(). The stored form records that case as styleType 99.
         */
        private StyleBean style;

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUnit() {
            return unit;
        }

        public float getRangeMin() {
            return rangeMin;
        }

        public float getRangeMax() {
            return rangeMax;
        }

        public int getType() {
            return type;
        }

        public int getVisible() {
            return visible;
        }

        public StyleBean getStyle() {
            return style;
        }
    }

    public static class StyleBean {
        private int type;

        public int getType() {
            return type;
        }
    }
}
