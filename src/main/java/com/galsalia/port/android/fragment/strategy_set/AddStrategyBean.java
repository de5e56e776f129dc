/*
 * Carries the reply to saving a strategy: only a result code and message, with no other payload.
 */
package com.galsalia.port.android.fragment.strategy_set;

/**
 * Response of BoxStrategy: {"result":{"code","message"}}.
 */
public class AddStrategyBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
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
}
