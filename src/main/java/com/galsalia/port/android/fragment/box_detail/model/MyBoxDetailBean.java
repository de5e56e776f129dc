/*
 * Row model for a multi-type list: getItemType returns the itemType set at construction or by
 * setItemType, which picks the row kind. Each row may also carry a port, a title, a
 * selectorFirstShowData flag and a showLine number.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import com.galsalia.port.android.base.rv_adapter.MultiItemEntity;

public class MyBoxDetailBean implements MultiItemEntity {

    /**
     * For rows without port data; showData and title stay null.
     */
    public MyBoxDetailBean(int itemType) {
        this.itemType = itemType;
    }

    public MyBoxDetailBean(int itemType, BoxDetailBean.PortsBean showData) {
        this.itemType = itemType;
        this.showData = showData;
    }

    public MyBoxDetailBean(int itemType, BoxDetailBean.PortsBean showData, String title) {
        this.itemType = itemType;
        this.showData = showData;
        this.title = title;
    }

    public MyBoxDetailBean(int itemType, BoxDetailBean.PortsBean showData, boolean selectorFirstShowData) {
        this.itemType = itemType;
        this.showData = showData;
        this.selectorFirstShowData = selectorFirstShowData;
    }

    public boolean isSelectorFirstShowData() {
        return selectorFirstShowData;
    }

    public void setSelectorFirstShowData(boolean selectorFirstShowData) {
        this.selectorFirstShowData = selectorFirstShowData;
    }

    /**
     * False unless set through the four-argument boolean constructor or the setter.
     */
    private boolean selectorFirstShowData = false;


    private int itemType;
    private String title;
    private BoxDetailBean.PortsBean showData;
    /**
     * Starts at 0 and changes only through setShowLine.
     */
    private int showLine = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BoxDetailBean.PortsBean getShowData() {
        return showData;
    }

    public void setShowData(BoxDetailBean.PortsBean showData) {
        this.showData = showData;
    }

    public int getShowLine() {
        return showLine;
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
