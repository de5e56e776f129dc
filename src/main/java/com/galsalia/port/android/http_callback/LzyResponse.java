/*
 * Generic server envelope with a numeric code, a message and a data payload. Gson fills it in
 * JsonConvert, where code 0 means success; toString prints each field on its own indented line.
 */
package com.galsalia.port.android.http_callback;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n" + "\tcode=" + code +
                "\n" + "\tmsg='" + msg + '\'' +
                "\n" + "\tdata=" + data +
                "\n}";
    }
}
