/*
 * Builds the request body for setting alarms on one box: a box id and a list of AlarmChild
 * entries. Each entry names a sensor reading through AlarmsBean's port, entry index and script
 * index, and adds a float threshold (param) and an operator code. Both bean classes are plain
 * holders, with no checks on the values they carry.
 */
package com.galsalia.port.android.fragment.warning_set;

import java.util.List;

public class RequestSetWarningBean {

    private String boxId;

    private List<AlarmChild> alarms;

    public RequestSetWarningBean(String boxId, List<AlarmChild> alarms) {
        this.boxId = boxId;
        this.alarms = alarms;
    }

    public static class AlarmChild extends AlarmsBean {
        public float param;
        /**
         * Because this is boxed, an alarm built with the three-argument constructor has a null
         * operator and a param of 0.
         */
        private Integer operator;

        public AlarmChild(int port, int entryIndex, int scriptIndex, float param, int operator) {
            super(port, entryIndex, scriptIndex);
            this.param = param;
            this.operator = operator;
        }

        /**
         * Only the location is set here; param stays 0 and operator stays null.
         */
        public AlarmChild(int port, int entryIndex, int scriptIndex) {
            super(port, entryIndex, scriptIndex);
        }
    }

    public static class AlarmsBean {

        public AlarmsBean(int port, int entryIndex, int scriptIndex) {
            this.port = port;
            this.entryIndex = entryIndex;
            this.scriptIndex = scriptIndex;
        }

        /**
         * The no-arg constructor leaves port, entryIndex and scriptIndex at 0 until the setters
         * are called.
         */
        public AlarmsBean() {
        }

        /*端口号*/
        private int port;
        /*传感器的第几个参数*/
        private int entryIndex;
        /*传感器里面的参数*/
        private int scriptIndex;

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public int getEntryIndex() {
            return entryIndex;
        }

        public void setEntryIndex(int entryIndex) {
            this.entryIndex = entryIndex;
        }

        public int getScriptIndex() {
            return scriptIndex;
        }

        public void setScriptIndex(int scriptIndex) {
            this.scriptIndex = scriptIndex;
        }
    }
}
