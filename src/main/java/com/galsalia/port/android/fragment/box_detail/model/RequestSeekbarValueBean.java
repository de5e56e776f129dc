/*
 * Request body pairing an id with port and index items; values are set only through constructors,
 * as no getters exist.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import java.util.List;

public class RequestSeekbarValueBean {
    private String id;

    private List<Item> items;

    public RequestSeekbarValueBean(String id, List<Item> items) {
        this.id = id;
        this.items = items;
    }

    public static class Item {
        private int port;
        private int index;

        public Item(int port, int index) {
            this.port = port;
            this.index = index;
        }

    }
}
