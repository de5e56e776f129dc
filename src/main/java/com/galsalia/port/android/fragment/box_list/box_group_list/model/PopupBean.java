package com.galsalia.port.android.fragment.box_list.box_group_list.model;

/**
 * One popup menu entry: icon resource and title.
 */
public class PopupBean {

    private int icon;
    private String title;

    public PopupBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
