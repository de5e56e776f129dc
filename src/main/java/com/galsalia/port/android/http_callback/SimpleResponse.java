/*
 * Holds only the code and msg of a response envelope. toLzyResponse copies both into a new
 * LzyResponse<Void> and sets no data on it.
 */
package com.galsalia.port.android.http_callback;

import java.io.Serializable;

/**
 * The LzyResponse envelope without data, read for LzyResponse<Void>.
 */
public class SimpleResponse implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String msg;

    public LzyResponse<Void> toLzyResponse() {
        LzyResponse<Void> lzyResponse = new LzyResponse<>();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
