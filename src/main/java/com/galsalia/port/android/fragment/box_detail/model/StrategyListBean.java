/*
 * Holds the strategies available to a box together with the call's result code. Each entry gives
 * id, index, title and description, the same four values the strategy-row PortsBean constructor
 * takes before its flag.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import java.util.List;

/**
 * Response of Strategy/list: {"result":{...},"strategies":[{"id","index","title","description"}]}.
 */
public class StrategyListBean {

    private ResultBean result;
    /**
     * Null when the key is absent, so check it before iterating.
     */
    private List<StrategiesBean> strategies;

    public ResultBean getResult() {
        return result;
    }

    public List<StrategiesBean> getStrategies() {
        return strategies;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }

    public static class StrategiesBean {
        private String id;
        private int index;
        private String title;
        private String description;

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
