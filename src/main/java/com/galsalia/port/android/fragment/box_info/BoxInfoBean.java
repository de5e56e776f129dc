package com.galsalia.port.android.fragment.box_info;

/**
 * A title and value (or page URL) row of the device info and help lists.
 */
public class BoxInfoBean {

    private String title;
    private String url;

    public BoxInfoBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
