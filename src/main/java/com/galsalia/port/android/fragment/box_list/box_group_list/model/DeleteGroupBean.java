/*
 * Holds only the result code of a group delete; unlike DeleteBoxBean, it keeps no message.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.model;

/**
 * Response of BoxGroup/delete: {"result":{"code","message"}}.
 */
public class DeleteGroupBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
