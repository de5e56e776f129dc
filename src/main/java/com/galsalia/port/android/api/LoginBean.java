/*
 * Read-only holder of a login response: token, id and a nested result status. No constructor or
 * setter here assigns any field.
 */
package com.galsalia.port.android.api;

/**
 * Response of Terminal/login and Terminal/loginToken: {"result":{"code","message"},"token","id"}.
 */
public class LoginBean {

    private ResultBean result;
    private String token;
    private String id;

    public ResultBean getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public static class ResultBean {
        /**
         * An int, so an absent code reads as 0 rather than null.
         */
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
