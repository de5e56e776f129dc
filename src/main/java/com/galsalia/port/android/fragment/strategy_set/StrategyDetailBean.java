/*
 * Holds one strategy's detail: title, description, a list of source parameters and a list of
 * destination parameters. Only index and the text fields come from the reply. The parameter beans
 * also have setters for unit, port, flag and value, which the client fills in, so these objects
 * change after parsing.
 */
package com.galsalia.port.android.fragment.strategy_set;

import java.util.List;

/**
 * Response of Strategy/detail: {"title","description",
 * "srcParams":[{"index","paramTitle","paramHint","param"}],"dstParams":[{"index"}]}.
 * unit, port, showEtFlag and value are filled on the client.
 */
public class StrategyDetailBean {

    private String title;
    private String description;
    private List<SrcParamsBean> srcParams;
    private List<DstParamsBean> dstParams;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<SrcParamsBean> getSrcParams() {
        return srcParams;
    }

    public List<DstParamsBean> getDstParams() {
        return dstParams;
    }

    /**
     * index, paramTitle, paramHint and param are read-only; the remaining four fields are meant to
     * be set on the client.
     */
    public static class SrcParamsBean {
        private int index;
        private String paramTitle;
        private String paramHint;
        /**
         * param is the string from the reply, while value is a separate float set by the client;
         * nothing here keeps the two in step.
         */
        private String param;
        private String unit;
        /**
         * 0 until setPort is called.
         */
        private int port;
        /**
         * false until setShowEtFlag is called, Java's default for a boolean field.
         */
        private boolean showEtFlag;
        /**
         * A primitive float, so it reads 0.0 until setValue is called.
         */
        private float value;

        public int getIndex() {
            return index;
        }

        public String getParamTitle() {
            return paramTitle;
        }

        public String getParamHint() {
            return paramHint;
        }

        public String getParam() {
            return param;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public boolean isShowEtFlag() {
            return showEtFlag;
        }

        public void setShowEtFlag(boolean showEtFlag) {
            this.showEtFlag = showEtFlag;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    public static class DstParamsBean {
        private int index;
        /**
         * Only port can be changed; index stays as parsed.
         */
        private int port;

        public int getIndex() {
            return index;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }
}
