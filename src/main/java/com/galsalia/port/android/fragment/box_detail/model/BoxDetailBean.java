/*
 * Holds one box's detail response: its identity, state and alarm count, its write permission, the
 * strategy indexes in use and one PortsBean per port. Fields sent by the server have only getters.
 * The PortsBean fields merged from the index config, and its display flags, also have setters, so
 * a screen can decorate ports after parsing. AlarmsBean is built through its constructor and
 * ordered by its numeric threshold. ResultBean and PermissionBean expose only their codes.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import java.util.List;

/**
 * Response of box/detail. PortsBean also carries client-side fields filled from the local index
 * config (dataTitle, type, description, range, unit, visible, styleBean) and display flags.
 */
public class BoxDetailBean {

    private ResultBean result;
    private PermissionBean permission;
    private String id;
    private String title;
    private String serialNo;
    private String location;
    /**
     * A primitive, so a response without this key leaves it 0 rather than null.
     */
    private int alarmTotal;
    /**
     * A primitive too: a missing state reads as 0, the same as a real state 0.
     */
    private int state;
    private String created;
    private String activated;
    /**
     * Null, not empty, when the key is absent.
     */
    private List<Integer> strategyIndexes;
    /**
     * Null, not empty, when the response has no ports key.
     */
    private List<PortsBean> ports;

    public ResultBean getResult() {
        return result;
    }

    public PermissionBean getPermission() {
        return permission;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getLocation() {
        return location;
    }

    public int getAlarmTotal() {
        return alarmTotal;
    }

    public int getState() {
        return state;
    }

    public String getCreated() {
        return created;
    }

    public String getActivated() {
        return activated;
    }

    public List<Integer> getStrategyIndexes() {
        return strategyIndexes;
    }

    public List<PortsBean> getPorts() {
        return ports;
    }

    /**
     * Only the code is kept from the result object; no message is mapped here.
     */
    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }

    /**
     * boxWrite is an int flag that reads 0 when the key is absent.
     */
    public static class PermissionBean {
        private int boxWrite;

        public int getBoxWrite() {
            return boxWrite;
        }
    }

    public static class PortsBean {
        private String id;
        private int index;
        private int port;
        private String title;
        /**
         * A whole-number reading; setValue lets it be overwritten after parsing.
         */
        private int value;
        private List<AlarmsBean> alarms;
        private String dataTitle;
        private int type;
        private String description;
        /**
         * rangeMax and rangeMin both start at 0 and change only through their setters, so a port
         * whose config was never merged has an empty range.
         */
        private float rangeMax;
        private float rangeMin;
        private String unit;
        private int visible;
        /**
         * Stays null until setStyleBean is called, so check it before calling getType.
         */
        private BoxDetailStyleBean styleBean;
        /**
         * All three flags start false and change only through their setters.
         */
        private boolean indexNameFlag;
        private boolean warningFlag;
        private boolean strategyFlag;
        private String alarmId;

        /**
         * Leaves every field at its default: numbers 0, flags false and references null, until
         * setters or reflective parsing fill them.
         */
        public PortsBean() {
        }

        /**
         * A strategy row: id, index, title and description of the strategy.
         */
        public PortsBean(String id, int index, String title, String description, boolean strategyFlag) {
            // Only these five fields are set. Port, value, alarms, range, unit and style keep
            // their defaults, so a strategy row has no range or style.
            this.id = id;
            this.index = index;
            this.title = title;
            this.description = description;
            this.strategyFlag = strategyFlag;
        }

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public int getPort() {
            return port;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public List<AlarmsBean> getAlarms() {
            return alarms;
        }

        public void setAlarms(List<AlarmsBean> alarms) {
            this.alarms = alarms;
        }

        public String getDataTitle() {
            return dataTitle;
        }

        public void setDataTitle(String dataTitle) {
            this.dataTitle = dataTitle;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public float getRangeMax() {
            return rangeMax;
        }

        public void setRangeMax(float rangeMax) {
            this.rangeMax = rangeMax;
        }

        public float getRangeMin() {
            return rangeMin;
        }

        public void setRangeMin(float rangeMin) {
            this.rangeMin = rangeMin;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public BoxDetailStyleBean getStyleBean() {
            return styleBean;
        }

        public void setStyleBean(BoxDetailStyleBean styleBean) {
            this.styleBean = styleBean;
        }

        public boolean isIndexNameFlag() {
            return indexNameFlag;
        }

        public void setIndexNameFlag(boolean indexNameFlag) {
            this.indexNameFlag = indexNameFlag;
        }

        public boolean isWarningFlag() {
            return warningFlag;
        }

        public void setWarningFlag(boolean warningFlag) {
            this.warningFlag = warningFlag;
        }

        public boolean isStrategyFlag() {
            return strategyFlag;
        }

        public void setStrategyFlag(boolean strategyFlag) {
            this.strategyFlag = strategyFlag;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        /**
         * Display style from the index config; type 99 when the config item has no style.
         */
        public static class BoxDetailStyleBean {
            private int type;

            public BoxDetailStyleBean(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }
        }
    }

    /**
     * An alarm set on a port. The server sends index and param; the rest comes from the local
     * alarm config. Sorted by the numeric value of param.
     */
    public static class AlarmsBean implements Comparable<AlarmsBean> {
        private String id;
        private int index;
        /**
         * The threshold is kept as text. compareTo parses it on every call, so it must hold a
         * float such as "12.5". Other text makes sorting throw NumberFormatException, and null
         * makes it throw NullPointerException.
         */
        private String param;
        private String title;
        private int level;
        private int operator;
        /**
         * The colour is an int here, not the hex string that AngleBean carries.
         */
        private int color;

        public AlarmsBean(String id, int index, String param, String title, int level, int operator, int color) {
            this.id = id;
            this.index = index;
            this.param = param;
            this.title = title;
            this.level = level;
            this.operator = operator;
            this.color = color;
        }

        public int getIndex() {
            return index;
        }

        public String getParam() {
            return param;
        }

        public int getOperator() {
            return operator;
        }

        public int getColor() {
            return color;
        }

        @Override
        public int compareTo(AlarmsBean o) {
            // Both params are parsed on each comparison, so "9" sorts before "10" because 9.0 <
            // 10.0. A string comparison would put "10" first. Float.compare places NaN after every
            // number.
            return Float.compare(Float.parseFloat(param), Float.parseFloat(o.param));
        }
    }
}
