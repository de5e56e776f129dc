/*
 * Holds the parsed version-check reply as three nested parts that are read only through getters.
 * Fields the reply omits keep Java's defaults: null for objects and zero for ints.
 */
package com.galsalia.port.android.activity.other_activity.splash;

/**
 * Response of Terminal/checkVersion: {"result":{...},"extra":{"diff","info"},"config":{"entry","alarmScript"}}.
 */
public class CheckBean {

    /**
     * Null when the reply has no result object; calling getResult().getCode() then throws
     * NullPointerException.
     */
    private ResultBean result;
    private ExtraBean extra;
    private ConfigBean config;

    public ResultBean getResult() {
        return result;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }

    public static class ExtraBean {
        /**
         * Zero when the reply omits it, as for any unset int field.
         */
        private int diff;
        private String info;

        public int getDiff() {
            return diff;
        }

        public String getInfo() {
            return info;
        }
    }

    /**
     * Config versions, kept as text because they are only compared as strings.
     */
    public static class ConfigBean {
        private String entry;
        private String alarmScript;

        public String getEntry() {
            return entry;
        }

        public String getAlarmScript() {
            return alarmScript;
        }
    }
}
