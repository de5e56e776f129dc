/*
 * Holds only the result code of the add-box reply; the code is zero when the reply omits it.
 */
package com.galsalia.port.android.fragment.all_box_list.model;

/**
 * Response of BoxGroup/add: {"result":{"code","message"}}.
 */
public class AddBoxBean {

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
