package com.galsalia.port.android.fragment.box_detail.model;

/**
 * Body of Box/act/flash {"id","port","index"} and Box/act/update {"id","port","value","index"};
 * Gson leaves out the null value of a flash.
 */
public class RequestSwtich {

    private String id;
    private int port;
    private Integer value;
    private int index;

    public RequestSwtich(String id, int port, int index) {
        this.id = id;
        this.port = port;
        this.index = index;
    }

    public RequestSwtich(String id, int port, int value, int index) {
        this(id, port, index);
        this.value = value;
    }
}
