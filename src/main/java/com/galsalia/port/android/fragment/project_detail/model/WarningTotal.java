/*
 * Carries the BoxAlarmLog/total reply: a result code plus the alarm count, which stays 0 if never
 * assigned.
 */
package com.galsalia.port.android.fragment.project_detail.model;

/**
 * Response of BoxAlarmLog/total: {"result":{...},"total"}.
 */
public class WarningTotal {

    private ResultBean result;
    private int total;

    public ResultBean getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
