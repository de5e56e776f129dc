/*
 * Holds one collapsible group for AllBoxListFatherAdapter: a title, an icon drawable id, the
 * group's box items and an expansion flag. The adapter treats a ui_state equal to GONE as
 * collapsed and any other value as expanded, and it writes VIS when a group is opened. The setters
 * let the adapter change the flag in place, so it persists across rebinds.
 */
package com.galsalia.port.android.fragment.all_box_list.model;

import java.util.List;

public class MAllBoxListBean {
    public static final int GONE = 0;
    public static final int VIS = 1111111;
    private String title;
    private int ui_state;
    private int icon;

    public int getUi_state() {
        return ui_state;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setUi_state(int ui_state) {
        this.ui_state = ui_state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AllBoxListBean.ItemsBean> getData() {
        return data;
    }

    public void setData(List<AllBoxListBean.ItemsBean> data) {
        this.data = data;
    }

    List<AllBoxListBean.ItemsBean> data;

    public MAllBoxListBean(String title, List<AllBoxListBean.ItemsBean> data, int ui_state,int icon) {
        this.title = title;
        this.data = data;
        this.ui_state = ui_state;
        this.icon=icon;
    }

}
