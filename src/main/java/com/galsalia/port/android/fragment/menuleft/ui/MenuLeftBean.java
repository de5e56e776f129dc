package com.galsalia.port.android.fragment.menuleft.ui;

/**
 * One row of the side menu: icon resource and title.
 */
public class MenuLeftBean {

    private int icon;
    private String title;

    public MenuLeftBean(int icon, String title) {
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
